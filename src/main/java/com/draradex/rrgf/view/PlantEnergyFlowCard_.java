/*
 * Inflates the energy-flow card's layout into PlantEnergyFlowCard and binds the inherited widget,
 * layout and text fields once inflation finishes. The constructor registers the card with its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout into the card and fires that
 * notifier, which calls onViewChanged to look up each child by id. The fields stay null until
 * onFinishInflate has run, so build calls it directly for cards made in code.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.BatteryQuantityImageView;
import com.draradex.rrgf.widget.PlantEnergyFlowWidget;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantEnergyFlowCard_
  extends PlantEnergyFlowCard
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards inflation so the layout is added only once, even when both build and the framework call
   * onFinishInflate.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PlantEnergyFlowCard_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // init_ runs before any inflation, so the listener is already registered when the notifier
    // fires.
    init_();
  }
  
  public static PlantEnergyFlowCard build(Context context, AttributeSet attrs)
  {
    PlantEnergyFlowCard_ card = new PlantEnergyFlowCard_(context, attrs);
    // No inflater calls onFinishInflate for an instance created in code, so build calls it to
    // inflate the layout and bind the fields.
    card.onFinishInflate();
    return card;
  }
  
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      View.inflate(getContext(), R.layout.plant_energy_flow_card, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Makes this card's notifier the current one only while registering, then restores the
    // previous one, so the registration lands on this card's notifier and any enclosing notifier
    // is left as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null when the id is not in the inflated layout.
    return findViewById(id);
  }
  
  public void onViewChanged(HasViews views)
  {
    // Each lookup is cast to the field's type; an id absent from the layout leaves that field
    // null.
    this.energyFlowWidget = ((PlantEnergyFlowWidget)views.internalFindViewById(R.id.energyFlowWidget));
    this.lyDianWang = ((LinearLayout)views.internalFindViewById(R.id.lyDianWang));
    this.lyFadian = ((LinearLayout)views.internalFindViewById(R.id.lyFadian));
    this.lyYongdian = ((LinearLayout)views.internalFindViewById(R.id.lyYongdian));
    this.lyDianchi = ((LinearLayout)views.internalFindViewById(R.id.lyDianchi));
    this.lyPanglu = ((LinearLayout)views.internalFindViewById(R.id.lyPanglu));
    this.tvDianwangPower = ((TextView)views.internalFindViewById(R.id.tvDianwangPower));
    this.tvFadianPower = ((TextView)views.internalFindViewById(R.id.tvFadianPower));
    this.tvYongdianPower = ((TextView)views.internalFindViewById(R.id.tvYongdianPower));
    this.tvDianchiPower = ((TextView)views.internalFindViewById(R.id.tvDianchiPower));
    this.tvBatteryPercent = ((TextView)views.internalFindViewById(R.id.tvBatteryPercent));
    this.tvPanglu = ((TextView)views.internalFindViewById(R.id.tvPanglu));
    this.ivBatteryQuantity = ((BatteryQuantityImageView)views.internalFindViewById(R.id.ivBatteryQuantity));
  }
}
