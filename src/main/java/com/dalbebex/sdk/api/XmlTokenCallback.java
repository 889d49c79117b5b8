/*
 * Pulls a token out of an XML response: the body is re-encoded as UTF-8 and walked event by event
 * until the document ends. The text inside a token_id element is posted as what 7, while an
 * err_info element, a transport failure or any parse exception posts -14. Element names are
 * matched exactly.
 */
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
      localXmlPullParser.setInput(new ByteArrayInputStream(paramHttpResponse.result.getBytes("UTF-8")), "UTF-8");
      // Parsing goes on after a token is found, so each token_id or err_info element posts its own
      // message; e.g. a token followed by an error yields 7 and then -14.
      for (int i = localXmlPullParser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = localXmlPullParser.next())
      {
        switch (i)
        {
        case XmlPullParser.START_TAG:
          // A root element is passed over, and its children are still visited because the loop
          // keeps calling next.
          if (!localXmlPullParser.getName().equals("root"))
          {
            if (localXmlPullParser.getName().equals("token_id"))
            {
              // next moves onto the element's content, so getText is the token; for an empty
              // element the next event is END_TAG and getText returns null, which is posted as
              // obj.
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
        case XmlPullParser.END_TAG:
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
