/*
 * Creates a PlantCardManager bound to a Context, a new object on each getInstance_ call. init_
 * stores the context as the host activity when it is a StationMainActivity, otherwise it logs a
 * warning and leaves the activity null. It then registers with OnViewChangedNotifier so that a
 * view-change notification runs onAfterView and builds the card layout params.
 */
package com.draradex.rrgf.mangager.map;

import android.content.Context;
import android.util.Log;

import com.draradex.rrgf.activity.StationMainActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantCardManager_ extends PlantCardManager
  implements OnViewChangedListener
{
  private Context context_;

  private PlantCardManager_(Context context)
  {
    this.context_ = context;
    init_();
  }

  public static PlantCardManager_ getInstance_(Context context) {
    return new PlantCardManager_(context);
  }

  private void init_() {
    if ((this.context_ instanceof StationMainActivity))
      this.mPActivity = ((StationMainActivity)this.context_);
    else {
      Log.w("PlantCardManager_", "Due to Context class " + this.context_.getClass().getSimpleName() + ", the @RootContext StationMainActivity won't be populated");
    }

    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Swaps the context and reruns init_, which repeats the activity check and registers this
   * listener again.
   */
  public void rebind(Context context)
  {
    this.context_ = context;
    init_();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    onAfterView();
  }
}
