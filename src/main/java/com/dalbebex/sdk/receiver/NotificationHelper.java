/*
 * Shows push messages as a custom notification through one shared instance. getInstance keeps the
 * first Context it is given. It builds one Notification with the SDK logo, default sound,
 * vibration and lights, auto-cancel and lights flags. showPushNotification refills that object
 * with a new content view and tap intent before each post. drawableToBitmap renders the app icon
 * for the content view.
 */
package com.dalbebex.sdk.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RemoteViews;

import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.PushMessage;

public class NotificationHelper
{
  private NotificationManager manager;
  private Notification notification;
  private Context context;
  private static NotificationHelper instance;

  private NotificationHelper(Context context)
  {
    this.context = context;
    this.manager = ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
    this.notification = new Notification(ResourceUtil.getResourceId(context, "drawable", "dalbebex_logo"), "", System.currentTimeMillis());

    this.notification.defaults = Notification.DEFAULT_ALL;

    this.notification.flags |= Notification.FLAG_AUTO_CANCEL;

    this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
  }

  public static NotificationHelper getInstance(Context context)
  {
    // Later calls ignore their context argument and return the helper bound to the first one.
    if (instance == null) {
      instance = new NotificationHelper(context);
    }

    return instance;
  }

  public void showPushNotification(PushMessage pushMessage)
  {
    ApplicationInfo applicationInfo = null;
    try {
      applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Tapping opens the message's objectUrl with ACTION_VIEW in a new task; FLAG_UPDATE_CURRENT
    // updates an existing PendingIntent for request code 0 with this intent.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Uri uri = Uri.parse(pushMessage.getObjectUrl());
    intent.setData(uri);
    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    // Layout and view ids are looked up by name through ResourceUtil, so custom_notification with
    // notification_icon and app_name views must exist in the host package.
    RemoteViews remoteView = new RemoteViews(this.context.getPackageName(), ResourceUtil.getResourceId(this.context, "layout", "custom_notification"));
    remoteView.setImageViewBitmap(ResourceUtil.getResourceId(context, "id", "notification_icon"), drawableToBitmap(applicationInfo.loadIcon(context.getPackageManager())));
    remoteView.setTextViewText(ResourceUtil.getResourceId(context, "id", "app_name"), pushMessage.getContent());
    this.notification.contentView = remoteView;
    this.notification.contentIntent = pendingIntent;

    // The notification id is always 0, so each new message replaces the one already shown.
    if (this.manager != null)
      this.manager.notify(0, this.notification);
  }

  public static Bitmap drawableToBitmap(Drawable drawable)
  {
    // Non-opaque drawables get ARGB_8888 to keep transparency; opaque ones use the smaller
    // RGB_565.
    Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
      Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
    // Bitmap.createBitmap throws for a width or height of zero or less, as from drawables that
    // report no intrinsic size (-1).
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
