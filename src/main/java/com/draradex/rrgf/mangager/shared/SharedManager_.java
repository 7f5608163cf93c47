/*
 * Creates a SharedManager for a Context. It sets the activity field only when the Context is an
 * AbstractActivity, and otherwise logs a warning and leaves it null, which wxLogin cannot use.
 * rebind swaps the context and repeats that check.
 */
package com.draradex.rrgf.mangager.shared;

import android.content.Context;
import android.util.Log;

import com.draradex.rrgf.base.AbstractActivity;

public final class SharedManager_ extends SharedManager
{
  private Context context_;

  private SharedManager_(Context context)
  {
    this.context_ = context;
    init_();
  }

  public static SharedManager_ getInstance_(Context context) {
    return new SharedManager_(context);
  }

  private void init_() {
    if ((this.context_ instanceof AbstractActivity))
      this.mPActivity = ((AbstractActivity)this.context_);
    else
      Log.w("SharedManager_", "Due to Context class " + this.context_.getClass().getSimpleName() + ", the @RootContext AbstractActivity won't be populated");
  }

  public void rebind(Context context)
  {
    this.context_ = context;
    init_();
  }
}
