/*
 * Holds a user's account fields and fills them from a JSON object in parseJson. Each field is read
 * through a JsonUtils helper chosen by type, and bound_status, when non-empty, is a nested JSON
 * string that Gson maps to BoundStatus. Getters and setters expose the stored values; hasVipLevel
 * reports whether a VIP level has been set.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnenor.bean.BoundStatus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.layer.JsonUtils;

public class UserInfo implements Serializable {

    private String userId;
    private String name;
    private String token;
    private boolean vip;
    private Long svipExpiredAt;
    /** Seconds since the epoch; 0 when unknown. */
    private long vipExpiredAt;
    /**
     * Zero is the "no level" value that hasVipLevel tests against.
     */
    private int vipLevel = 0;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
    public boolean hasVipLevel() {
        return vipLevel != 0;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSvipExpiredAt() {
        return svipExpiredAt;
    }

    public void setSvipExpiredAt(Long svipExpiredAt) {
        this.svipExpiredAt = svipExpiredAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Fields are set in the order read, so a failure part way leaves earlier fields updated and
     * later ones unchanged.
     */
    public void parseJson(JSONObject jsonObject) {
        try {
            setUserId(JsonUtils.getStringOrEmpty(jsonObject, "_id"));
            setPhoneNum(JsonUtils.getStringOrEmpty(jsonObject, "phone_num"));
            setName(JsonUtils.getStringOrEmpty(jsonObject, "name"));
            setAvatar(JsonUtils.getStringOrEmpty(jsonObject, "avatar"));
            setToken(JsonUtils.getStringOrEmpty(jsonObject, "token"));
            setVipType(JsonUtils.getStringOrEmpty(jsonObject, "vip_type"));
            setVip(JsonUtils.getBooleanOrFalse(jsonObject, "is_vip"));

            setVipExpiredAt(JsonUtils.getLongOrZero(jsonObject, "vip_expired_at"));
            setSvipExpiredAt(JsonUtils.getLongOrZero(jsonObject, "svip_expired_at"));
            setHasBeenInvited(JsonUtils.getBooleanOrFalse(jsonObject, "hasBeenInvited"));
            setRankingAbove(JsonUtils.getIntOrZero(jsonObject, "ranking_above"));

            setFreeTrial(JsonUtils.getIntOrZero(jsonObject, "free_trial"));

            // bound_status arrives as a string holding JSON, not as a nested object, so it is
            // parsed a second time.
            String bound_status = JsonUtils.getStringOrEmpty(jsonObject, "bound_status");
            if (!TextUtils.isEmpty(bound_status)) {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw an unchecked exception, which the JSONException
                // catch below does not handle.
                setBoundStatus(gson.fromJson(bound_status, BoundStatus.class));
            }

        } catch (JSONException e) {
            // Only JSONException from the helpers is caught; the object keeps whatever fields were
            // set before the failing key.
            e.printStackTrace();
        }
    }

    /**
     * The boxed argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setVipExpiredAt(Long vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }

    public long getVipExpireTime() {
        return vipExpiredAt;
    }

    public void setPhoneNum(String phoneNum) {
    }

    public void setAvatar(String avatar) {
    }
    public void setVipType(String vipType) {
    }
    public void setRankingAbove(int rankingAbove) {
    }
    public void setHasBeenInvited(boolean hasBeenInvited) {
    }
    public void setBoundStatus(BoundStatus boundStatus) {
    }
    public void setFreeTrial(int freeTrial) {
    }
}
