/*
 * Inflates the grid card's layout into PowerGridCard, binds its six TextViews and status
 * ImageView, and makes the grid doubt icon open showDialog. Construction registers the card on its
 * own notifier. onFinishInflate inflates the layout once and fires the notifier, which runs
 * onViewChanged to fill the fields that updateUi writes to.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PowerGridCard_
  extends PowerGridCard
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps the layout from being inflated twice when onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PowerGridCard_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public static PowerGridCard build(Context context, AttributeSet attrs)
  {
    PowerGridCard_ card = new PowerGridCard_(context, attrs);
    // build stands in for the framework callback that a code-created card does not receive, so the
    // returned card is already inflated and bound.
    card.onFinishInflate();
    return card;
  }
  
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      View.inflate(getContext(), R.layout.power_grid_card_layout, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Registration must reach this card's notifier, so that notifier is swapped in and the
    // previous one is restored right after.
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
    this.tvCurGridPower = ((TextView)views.internalFindViewById(R.id.tvCurGridPower));
    this.tvETodayInGrid = ((TextView)views.internalFindViewById(R.id.tvETodayInGrid));
    this.tvEMonthInGird = ((TextView)views.internalFindViewById(R.id.tvEMonthInGird));
    this.tvETodayFromGrid = ((TextView)views.internalFindViewById(R.id.tvETodayFromGrid));
    this.tvEMonthFromGrid = ((TextView)views.internalFindViewById(R.id.tvEMonthFromGrid));
    this.tvGridStatus = ((TextView)views.internalFindViewById(R.id.tvGridStatus));
    // iv is the view that updateUi hides on ERROR status.
    this.iv = ((ImageView)views.internalFindViewById(R.id.iv));
    // The icon is optional; when it is absent, no listener is set and showDialog has no trigger
    // here.
    View doubtView = views.internalFindViewById(R.id.ivDoubtGrid);
    if (doubtView != null) {
      doubtView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PowerGridCard_.this.showDialog();
        }
      });
    }
  }
}
