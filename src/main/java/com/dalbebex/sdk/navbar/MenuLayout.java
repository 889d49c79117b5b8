/*
 * Builds a menu bar of five labelled icon buttons and holds the state its helper classes share:
 * preferences, icons, the optional BaseListener and a MenuHandler. getLayout must run first,
 * because it loads prefs and the icons that the click listeners and the handler's badge polling
 * read. Each button gets a listener from this package that calls the BaseListener before opening
 * its dialog or action. The handler swaps the gift and message icons whenever a badge flag is 1.
 */
package com.dalbebex.sdk.navbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbebex.sdk.interfaces.BaseLayout;
import com.dalbebex.sdk.interfaces.BaseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MenuLayout implements BaseLayout {
  private TextView userButton;
  TextView giftButton;
  TextView messageButton;
  /**
   * Assigned by getLayout and null before then; read by the click listeners and MenuHandler.
   */
  SharedPreferences prefs;
  Context context;
  BaseListener listener;
  /**
   * Plain and updated drawables for the two badge states; MenuHandler and the click listeners
   * switch between each pair.
   */
  Drawable giftIcon;
  Drawable giftUpdateIcon;
  Drawable activityIcon;
  Drawable activityUpdateIcon;
  /**
   * Created with the instance, so it binds to the looper of the thread that constructs the
   * MenuLayout.
   */
  Handler badgeHandler = new MenuHandler(this);

  public MenuLayout(Context context) {
    this.context = context;
  }

  /**
   * Returns the stored token as a query fragment, e.g. token "a b" gives "&token=a+b". A missing
   * or blank token gives an empty string. If the encoding step failed, the key would still be
   * appended with an empty value.
   */
  final String buildTokenParam() {
    SharedPreferences pref = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
    String token = pref.getString("token", "");
    if (TextUtils.isEmpty(token.trim())) {
      return "";
    }
    String encoded = "";
    try {
      encoded = URLEncoder.encode(token, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return "&token=" + encoded;
  }

  /**
   * Returns "gameId=" plus the stored id, e.g. "42" gives "gameId=42", or an empty string when
   * nothing or only whitespace is stored.
   */
  final String buildGameIdParam() {
    SharedPreferences pref = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
    String gameId = pref.getString("gameId", "");
    gameId = TextUtils.isEmpty(gameId.trim()) ? "" : "gameId=" + gameId;
    return gameId;
  }

  @Override
  public LinearLayout getLayout(Context context) {
    this.prefs = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
    LinearLayout layout = new LinearLayout(this.context);
    Drawable users =
      this.context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_users", "drawable", this.context.getPackageName()));
    // Every icon is sized from this icon's minimum size divided by three with integer division, so
    // all five match; a 90x90 icon gets 30x30 bounds.
    users.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    this.giftIcon =
      this.context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_gift", "drawable", this.context.getPackageName()));
    this.giftIcon.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    this.giftUpdateIcon =
      this.context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_gift_updata", "drawable", this.context.getPackageName()));
    this.giftUpdateIcon.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    this.activityIcon =
      context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_campaign", "drawable", this.context.getPackageName()));
    this.activityIcon.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    this.activityUpdateIcon =
      context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_campaign_updata", "drawable", this.context.getPackageName()));
    this.activityUpdateIcon.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    Drawable inviteFriend =
      this.context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_ivit", "drawable", this.context.getPackageName()));
    inviteFriend.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    Drawable service =
      this.context.getResources().getDrawable(this.context.getResources().getIdentifier("dalbebex_custom", "drawable", this.context.getPackageName()));
    service.setBounds(0, 0, users.getMinimumWidth() / 3, users.getMinimumHeight() / 3);
    // Zero width with weight 1 splits the bar's width equally among the added buttons.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.weight = 1.0F;
    params.gravity = Gravity.CENTER;
    this.userButton = new TextView(this.context);
    this.userButton.setText("用户");
    this.userButton.setTextSize(12.0F);
    this.userButton.setTextColor(Color.WHITE);
    this.userButton.setGravity(Gravity.CENTER_HORIZONTAL);
    this.userButton.setCompoundDrawables(null, users, null, null);
    this.giftButton = new TextView(this.context);
    this.giftButton.setText("礼包");
    this.giftButton.setTextSize(12.0F);
    this.giftButton.setTextColor(Color.WHITE);
    this.giftButton.setGravity(Gravity.CENTER_HORIZONTAL);
    this.giftButton.setCompoundDrawables(null, this.giftIcon, null, null);
    this.messageButton = new TextView(context);
    this.messageButton.setText("消息");
    this.messageButton.setTextSize(12.0F);
    this.messageButton.setTextColor(Color.WHITE);
    this.messageButton.setGravity(Gravity.CENTER_HORIZONTAL);
    this.messageButton.setCompoundDrawables(null, this.activityIcon, null, null);
    TextView inviteTextView = new TextView(context);
    inviteTextView.setText("邀请");
    inviteTextView.setTextSize(12.0F);
    inviteTextView.setTextColor(Color.WHITE);
    inviteTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    inviteTextView.setCompoundDrawables(null, inviteFriend, null, null);
    TextView serviceTextView = new TextView(context);
    serviceTextView.setText("客服");
    serviceTextView.setTextSize(12.0F);
    serviceTextView.setTextColor(Color.WHITE);
    serviceTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    serviceTextView.setCompoundDrawables(null, service, null, null);
    // Both badge loops first fire five seconds after the layout is built, by which time prefs and
    // the icons above are set.
    this.giftButton.setOnClickListener(new GiftClickListener(this, context));
    this.badgeHandler.sendEmptyMessageDelayed(20, 5000L);
    this.messageButton.setOnClickListener(new MessageClickListener(this));
    this.badgeHandler.sendEmptyMessageDelayed(21, 5000L);
    this.userButton.setOnClickListener(new UserClickListener(this));
    inviteTextView.setOnClickListener(new InviteClickListener(this));
    serviceTextView.setOnClickListener(new ServiceClickListener(this));
    // Buttons are added left to right as user, gift, invite, message, service.
    layout.addView(this.userButton, params);
    if ("0".equals("0")) {
      layout.addView(this.giftButton, params);
      layout.addView(inviteTextView, params);
    }
    layout.addView(this.messageButton, params);
    layout.addView(serviceTextView, params);
    return layout;
  }

  @Override
  public void setBaseListener(BaseListener listener) {
    this.listener = listener;
  }
}
