package com.dalbebex.sdk.api;

import android.os.Handler;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.CashCoupon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponListCallback extends HttpCallback
{
  private final Handler handler;
  final UserService service;

  CouponListCallback(UserService paramUserService, Handler paramHandler)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(23);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      JSONObject localJSONObject1 = new JSONObject((String)paramHttpResponse.result);
      int i = localJSONObject1.getInt("statuscode");
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
      switch (i)
      {
      case 200:
      {
        this.service.coupons.clear();
        try
        {
          JSONArray localJSONArray = localJSONObject2.optJSONArray("cashCoupons");
          for (int j = 0; j < localJSONArray.length(); j++)
          {
            JSONObject localJSONObject3 = localJSONArray.getJSONObject(j);
            CashCoupon localCashCoupon = new CashCoupon();
            localCashCoupon.setCashCouponMoney(localJSONObject3.optDouble("cashCouponMoney"));
            localCashCoupon.setCreateTime(Long.valueOf(localJSONObject3.optLong("createTime")));
            localCashCoupon.setCreateUserId(Integer.valueOf(localJSONObject3.optInt("createUserId")));
            localCashCoupon.setEndTime(Long.valueOf(localJSONObject3.optLong("endTime")));
            localCashCoupon.setGameId(Integer.valueOf(localJSONObject3.optInt("gameId")));
            localCashCoupon.setId(Integer.valueOf(localJSONObject3.optInt("id")));
            localCashCoupon.setObtainPayNo(localJSONObject3.optString("obtainPayNo"));
            localCashCoupon.setStartTime(Long.valueOf(localJSONObject3.optLong("startTime")));
            localCashCoupon.setStatus(localJSONObject3.optInt("status"));
            localCashCoupon.setUpdateTime(Long.valueOf(localJSONObject3.optLong("updateTime")));
            localCashCoupon.setUpdateUserId(Integer.valueOf(localJSONObject3.optInt("updateUserId")));
            localCashCoupon.setUsePayNo(localJSONObject3.optString("usePayNo"));
            localCashCoupon.setUserId(Integer.valueOf(localJSONObject3.optInt("userId")));
            localCashCoupon.setUsername(localJSONObject3.optString("username"));
            localCashCoupon.setUseTime(Long.valueOf(localJSONObject3.optLong("useTime")));
            this.service.coupons.add(localCashCoupon);
          }
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
        this.handler.sendEmptyMessage(22);
        break;
      }
      default:
        this.handler.sendEmptyMessage(23);
        break;
      }
    }
    catch (Exception localException)
    {
      this.handler.sendEmptyMessage(23);
    }
  }
}
