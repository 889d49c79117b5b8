/*
 * Fills the coupons list held by UserService from a coupon-list response and signals the handler.
 * A 200 reply posts what 22; a transport failure, any other status or a broken envelope posts what
 * 23. The list is cleared before parsing, so it holds only the latest reply's coupons. Each coupon
 * is built with opt getters, so a missing field takes the org.json default (0, NaN for the money
 * value, empty string) instead of failing.
 */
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

  CouponListCallback(UserService service, Handler handler)
  {
    this.service = service;
    this.handler = handler;
  }

  @Override
  public void onFailure(HttpError error, String message)
  {
    this.handler.sendEmptyMessage(23);
  }

  @Override
  public void onResponse(HttpResponse response)
  {
    try
    {
      JSONObject json = new JSONObject(response.result);
      int i = json.getInt("statuscode");
      // data is read before the status is checked, so a reply without a data object goes to the
      // outer catch and posts 23 whatever its statuscode.
      JSONObject data = json.getJSONObject("data");
      switch (i)
      {
      case 200:
      {
        this.service.coupons.clear();
        try
        {
          // optJSONArray returns null when cashCoupons is absent; items.length() then throws
          // NullPointerException, which the inner catch does not take, so the outer catch posts 23
          // after the list was already cleared.
          JSONArray items = data.optJSONArray("cashCoupons");
          for (int j = 0; j < items.length(); j++)
          {
            JSONObject item = items.getJSONObject(j);
            CashCoupon coupon = new CashCoupon();
            coupon.setCashCouponMoney(item.optDouble("cashCouponMoney"));
            coupon.setCreateTime(item.optLong("createTime"));
            coupon.setCreateUserId(item.optInt("createUserId"));
            coupon.setEndTime(item.optLong("endTime"));
            coupon.setGameId(item.optInt("gameId"));
            coupon.setId(item.optInt("id"));
            coupon.setObtainPayNo(item.optString("obtainPayNo"));
            coupon.setStartTime(item.optLong("startTime"));
            coupon.setStatus(item.optInt("status"));
            coupon.setUpdateTime(item.optLong("updateTime"));
            coupon.setUpdateUserId(item.optInt("updateUserId"));
            coupon.setUsePayNo(item.optString("usePayNo"));
            coupon.setUserId(item.optInt("userId"));
            coupon.setUsername(item.optString("username"));
            coupon.setUseTime(item.optLong("useTime"));
            this.service.coupons.add(coupon);
          }
        }
        catch (JSONException e)
        {
          // A malformed entry ends the loop but keeps the coupons added before it, and 22 is still
          // sent.
          e.printStackTrace();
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
