package com.dalbebex.sdk.api;

import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

class XmlTokenCallback extends HttpCallback
{
  private final Handler handler;
  final UserService service;

  XmlTokenCallback(UserService paramUserService, Handler paramHandler)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(-14);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      XmlPullParser localXmlPullParser = Xml.newPullParser();
      localXmlPullParser.setInput(new ByteArrayInputStream(((String)paramHttpResponse.result).getBytes("UTF-8")), "UTF-8");
      // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
      for (int i = localXmlPullParser.getEventType(); i != 1; i = localXmlPullParser.next())
      {
        switch (i)
        {
        case 2:
          if (!localXmlPullParser.getName().equals("root"))
          {
            if (localXmlPullParser.getName().equals("token_id"))
            {
              localXmlPullParser.next();
              Message localMessage = this.handler.obtainMessage();
              localMessage.what = 7;
              localMessage.obj = localXmlPullParser.getText();
              localMessage.sendToTarget();
              break;
            }
            if (localXmlPullParser.getName().equals("err_info"))
            {
              localXmlPullParser.next();
              this.handler.sendEmptyMessage(-14);
            }
          }
          break;
        case 3:
          localXmlPullParser.getName().equals("book");
          break;
        default:
          break;
        }
      }
    }
    catch (Exception localException)
    {
      this.handler.sendEmptyMessage(-14);
    }
  }
}
