/*
 * Inflates the production card's layout into PlantProductionCard, binds its dial and four
 * TextViews, and makes the power doubt icon open showTip. The constructor registers this card with
 * its own notifier. onFinishInflate inflates the layout on the first call only and fires that
 * notifier, which runs onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.EfficiencyInstrument;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantProductionCard_
  extends PlantProductionCard
  implements HasViews, OnViewChangedListener
{
  /**
   * First-inflation flag; later onFinishInflate calls skip inflating and only run the parent's
   * method.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PlantProductionCard_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public static PlantProductionCard build(Context context, AttributeSet attrs)
  {
    PlantProductionCard_ card = new PlantProductionCard_(context, attrs);
    // Code-built cards never get the framework callback, so build calls onFinishInflate to inflate
    // and bind.
    card.onFinishInflate();
    return card;
  }
  
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      View.inflate(getContext(), R.layout.plant_prodution_card_layout, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Temporarily installs this card's notifier so registerOnViewChangedListener attaches to it,
    // then puts the previous notifier back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onViewChanged(HasViews views)
  {
    this.tvCurPower = ((TextView)views.internalFindViewById(R.id.tvCurPower));
    this.tvDailyHour = ((TextView)views.internalFindViewById(R.id.tvDailyHour));
    this.tvEToday = ((TextView)views.internalFindViewById(R.id.tvEToday));
    this.tvETotal = ((TextView)views.internalFindViewById(R.id.tvETotal));
    this.panel = ((EfficiencyInstrument)views.internalFindViewById(R.id.panel));
    // The listener is set only when the layout has the icon; otherwise showTip has no trigger
    // here.
    View doubtView = views.internalFindViewById(R.id.ivDoubtPower);
    if (doubtView != null) {
      doubtView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlantProductionCard_.this.showTip();
        }
      });
    }
  }
}
