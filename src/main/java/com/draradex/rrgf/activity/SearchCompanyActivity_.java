/*
 * Subclass of SearchCompanyActivity that injects intent extras, an adapter and views into the
 * parent's fields and routes clicks to its methods. onCreate first creates the adapter and
 * registers the activity on a temporarily installed notifier, then runs the parent onCreate and
 * inflates the layout. That setContentView triggers onViewChanged, which binds the edit text, list
 * and empty view, hooks the cancel button and list item clicks, and finally calls afterview.
 * Adapter_ gives the adapter its activity context, ItemView_ inflates one row layout on demand,
 * and IntentBuilder_ starts the screen with the extras that injectExtras_ reads back.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCompanyActivity_
  extends SearchCompanyActivity
  implements HasViews, OnViewChangedListener
{

  public static final String COMPANY_TYPE_EXTRA = "companyType";
  public static final String IS_OWNER_EXTRA = "isOwner";
  public static final String PLANT_ID_EXTRA = "plantId";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the global notifier here makes the registration inside init_ attach to this
    // activity's notifier; restoring it afterwards keeps later components from registering on this
    // one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating after super.onCreate means afterview runs with the extras, the adapter and the
    // views all in place.
    setContentView(com.dorvovel.home.R.layout.search_company_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SearchCompanyActivity_.IntentBuilder_ intent(Context context) {
    return new SearchCompanyActivity_.IntentBuilder_(context);
  }

  public static SearchCompanyActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SearchCompanyActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mEt1 = ((SubEditText) hasViews.internalFindViewById(com.dorvovel.home.R.id.et_1));
    mLv = ((ListView) hasViews.internalFindViewById(com.dorvovel.home.R.id.lv));
    empty_view = ((TextView) hasViews.internalFindViewById(com.dorvovel.home.R.id.empty_view));
    // The cancel button is needed only for its listener, so it stays a local view rather than a
    // field; if the id is missing, no handler is set.
    View view = hasViews.internalFindViewById(com.dorvovel.home.R.id.btnCancel);
    if (view!= null) {
      view.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SearchCompanyActivity_.this.onCancel();
        }

      }
      );
    }
    if (mLv!= null) {
      mLv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Only the row position reaches onItemClicked; the clicked view and the row id are
          // dropped.
          SearchCompanyActivity_.this.onItemClicked(position);
        }

      }
      );
    }
    afterview();
  }

  private void init_(Bundle savedInstanceState) {
    // The adapter is created before super.onCreate, so the parent's onCreate can already use
    // mAdapter.
    mAdapter = Adapter_.getInstance_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Only present keys overwrite fields; with no extras, plantId, isOwner and companyType keep
   * their initial values. companyType is cast from a serializable, so a value of another type
   * under that key throws a ClassCastException.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SearchCompanyActivity_.PLANT_ID_EXTRA)) {
        plantId = ((long) extras_.getLong(PLANT_ID_EXTRA));
      }
      if (extras_.containsKey(SearchCompanyActivity_.IS_OWNER_EXTRA)) {
        isOwner = ((boolean) extras_.getBoolean(IS_OWNER_EXTRA));
      }
      if (extras_.containsKey(SearchCompanyActivity_.COMPANY_TYPE_EXTRA)) {
        companyType = ((Type.CompanyType) extras_.getSerializable(COMPANY_TYPE_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading after setIntent keeps the fields in step with the newest intent; absent keys keep
    // their old values.
    injectExtras_();
  }

  /**
   * Adapter subclass that fills in mContext from the context it is built or rebound with.
   */
  public final static class Adapter_
      extends SearchCompanyActivity.Adapter
  {

    private Context context_;

    private Adapter_(Context context) {
      super();
      context_ = context;
      init_();
    }

    public static SearchCompanyActivity_.Adapter_ getInstance_(Context context) {
      return new SearchCompanyActivity_.Adapter_(context);
    }

    /**
     * Lets an existing adapter take a new context; mContext is replaced only when the new context
     * is an Activity, otherwise it keeps its previous value and a warning is logged.
     */
    public void rebind(Context context) {
      context_ = context;
      init_();
    }

    private void init_() {
      if (context_ instanceof Activity) {
        mContext = ((Activity) context_);
      } else {
        // A non-Activity context, such as an application context, leaves mContext as it was and
        // only logs, so code using mContext must not assume it matches the latest context.
        Log.w("Adapter_", ((("Due to Context class "+context_.getClass().getSimpleName())+", the @RootContext Activity won't be populated"))
        );
      }
    }

  }

/**
 * Row view that inflates company_of_plant_item_layout into itself once and binds tvName and iv
 * from it.
 */
public static final class ItemView_
      extends SearchCompanyActivity.ItemView
      implements HasViews, OnViewChangedListener
  {

    /**
     * Guards against inflating the row layout twice, since build calls onFinishInflate directly
     * and the framework may call it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemView_(Context context) {
      super(context);
      init_();
    }

    public static SearchCompanyActivity.ItemView build(Context context) {
      SearchCompanyActivity_.ItemView_ instance = new SearchCompanyActivity_.ItemView_(context);
      // Calling onFinishInflate here inflates the layout for views created in code rather than
      // from XML.
      instance.onFinishInflate();
      return instance;
    }

    @Override
    public void onFinishInflate() {
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), com.dorvovel.home.R.layout.company_of_plant_item_layout, this);
        onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }

    private void init_() {
      // Same swap pattern as the activity: registration goes to this view's own notifier, which
      // onFinishInflate fires after inflating.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      tvName = ((TextView) hasViews.internalFindViewById(com.dorvovel.home.R.id.tvName));
      iv = ((ImageView) hasViews.internalFindViewById(com.dorvovel.home.R.id.iv));
    }

  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SearchCompanyActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SearchCompanyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SearchCompanyActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * With a fragment, the result returns to that fragment; with an Activity context it goes
     * through ActivityCompat with any options set; with any other context the screen starts
     * without a result and requestCode is unused.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public SearchCompanyActivity_.IntentBuilder_ plantId(long plantId) {
      return super.extra("plantId", plantId);
    }

    public SearchCompanyActivity_.IntentBuilder_ isOwner(boolean isOwner) {
      return super.extra("isOwner", isOwner);
    }

    public SearchCompanyActivity_.IntentBuilder_ companyType(Type.CompanyType companyType) {
      return super.extra("companyType", companyType);
    }

  }

}
