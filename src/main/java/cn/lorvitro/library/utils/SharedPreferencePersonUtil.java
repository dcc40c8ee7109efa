/*
 * Stores a user's profile, plus a date and a step value, as string entries in one private
 * preferences file. A single Editor is opened in the constructor and reused by every setter. Each
 * setter commits immediately, so writes land synchronously one key at a time. setUserInfo and
 * setLoginUserInfo copy a response object into those keys through the individual setters.
 * clearUserInfo removes only the profile keys, while clearInfo empties the whole file.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.UserInfoReturn;

public class SharedPreferencePersonUtil {

    private SharedPreferences sp;
    /**
     * This editor is kept for the object's lifetime. Because commit writes every change staged on
     * it, anything staged elsewhere on this editor goes out with the next setter's commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * Every instance opens this same file name, so separate instances read and write the same
     * values.
     */
    private static final String PREFERENCES_NAME = "base_sp_person";
    /**
     * The key strings are what get stored, so changing one of these values leaves entries already
     * saved under the old key unreachable.
     */
    public static final String DATE = "date";
    public static final String STEP = "step";
    public static final String PERSON_NAME = "person_name";
    public static final String PERSON_PASSWORD = "pserson_password";
    public static final String PERSON_USERAVATAR = "person_avatar";
    public static final String PERSON_USERID = "person_userid";
    public static final String PERSON_PRIVATE_CODE = "person_private_code";
    public static final String PERSON_MOBILE = "person_mobile";
    public static final String PERSON_PROVINCE = "person_province";
    public static final String PERSON_CITY = "person_city";
    public static final String PERSON_AREA = "person_area";
    public static final String PERSON_ADDRESS = "person_address";
    public static final String PERSON_GENDER = "person_gender";
    public static final String PERSON_BIRTHDAY = "person_birthday";

    public SharedPreferencePersonUtil(Context context) {
        sp = context
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setDate(String date) {
        editor.putString(DATE, date);
        // commit writes synchronously on the calling thread, and its success flag is discarded
        // here.
        editor.commit();
    }

    public String getDate() {
        // Getters return "" for a key that has never been set or has been removed.
        return sp.getString(DATE, "");
    }

    public void setStep(String step) {
        editor.putString(STEP, step);
        editor.commit();
    }


    public String getStep() {
        // Defaults to "0" instead of "", so a caller parsing the value as a number gets zero
        // before any step has been saved.
        return sp.getString(STEP, "0");
    }

    public void setPersonName(String username) {
        editor.putString(PERSON_NAME, username);
        editor.commit();
    }

    public String getPersonName() {
        return sp.getString(PERSON_NAME, "");
    }

    public void setPersonPassword(String password) {
        editor.putString(PERSON_PASSWORD, password);
        editor.commit();
    }

    public String getPersonPassword() {
        return sp.getString(PERSON_PASSWORD, "");
    }

    public void setPersonUserId(String userid) {
        editor.putString(PERSON_USERID, userid);
        editor.commit();
    }

    public String getPersonUserId() {
        return sp.getString(PERSON_USERID, "");
    }

    public void setPersonUserAvatar(String avatar) {
        editor.putString(PERSON_USERAVATAR, avatar);
        editor.commit();
    }

    public String getPersonUserAvatar() {
        return sp.getString(PERSON_USERAVATAR, "");
    }

    public void setPersonUserPrivateCode(String code) {
        editor.putString(PERSON_PRIVATE_CODE, code);
        editor.commit();
    }

    public String getPersonUserPrivateCode() {
        return sp.getString(PERSON_PRIVATE_CODE, "");
    }

    public void setPersonMobile(String mobile) {
        editor.putString(PERSON_MOBILE, mobile);
        editor.commit();
    }

    public String getPersonMobile() {
        return sp.getString(PERSON_MOBILE, "");
    }

    public void setPersonProvince(String province) {
        editor.putString(PERSON_PROVINCE, province);
        editor.commit();
    }

    public String getPersonProvince() {
        return sp.getString(PERSON_PROVINCE, "");
    }

    public void setPersonCity(String city) {
        editor.putString(PERSON_CITY, city);
        editor.commit();
    }

    public String getPersonCity() {
        return sp.getString(PERSON_CITY, "");
    }

    public void setPersonArea(String area) {
        editor.putString(PERSON_AREA, area);
        editor.commit();
    }

    public String getPersonArea() {
        return sp.getString(PERSON_AREA, "");
    }

    public void setPersonAddress(String address) {
        editor.putString(PERSON_ADDRESS, address);
        editor.commit();
    }

    public String getPersonAddress() {
        return sp.getString(PERSON_ADDRESS, "");
    }

    public void setPersonAgender(String gender) {
        editor.putString(PERSON_GENDER, gender);
        editor.commit();
    }

    public String getPersonAgender() {
        return sp.getString(PERSON_GENDER, "");
    }

    public void setPersonBirthday(String birthday) {
        editor.putString(PERSON_BIRTHDAY, birthday);
        editor.commit();
    }

    public String getPersonBirthday() {
        return sp.getString(PERSON_BIRTHDAY, "");
    }

    /**
     * A null info changes nothing. Otherwise eleven keys are written through separate setters,
     * each with its own commit, so the update takes eleven commits rather than one. PERSON_AREA is
     * not written.
     */
    public void setUserInfo(UserInfoReturn.BaseUserInfo info) {
        if (info !=null) {
            setPersonUserId(info.getUser_id());
            setPersonUserAvatar(info.getAvatar());
            setPersonMobile(info.getMobile());
            setPersonName(info.getUser_name());
            setPersonPassword(info.getPassword());
            setPersonUserPrivateCode(info.getPrivate_code());
            setPersonProvince(info.getProvince());
            setPersonCity(info.getCity());
            setPersonAddress(info.getAddress());
            setPersonAgender(info.getGender());
            setPersonBirthday(info.getBirthday());
        }
    }

    /**
     * The login object supplies only six fields, so province, city, address, gender and birthday
     * keep whatever values were stored before. A null info is ignored.
     */
    public void setLoginUserInfo(LoginUserReturn.BaseLoginUser info) {
        if (info !=null) {
            setPersonUserId(info.getUser_id());
            setPersonUserAvatar(info.getAvatar());
            setPersonMobile(info.getMobile());
            setPersonName(info.getUsername());
            setPersonPassword(info.getPwd());
            setPersonUserPrivateCode(info.getPrivate_code());
        }
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Each put staged here is followed by a remove of the same key before the single commit,
        // so these keys end up absent and their getters fall back to their defaults.
        editor.putString(PERSON_PASSWORD, "");
        editor.putString(PERSON_USERID, "");
        editor.putString(PERSON_NAME, "");
        editor.putString(PERSON_USERAVATAR, "");
        editor.putString(PERSON_MOBILE, "");
        editor.putString(PERSON_PRIVATE_CODE, "");
        editor.putString(PERSON_PROVINCE, "");
        editor.putString(PERSON_CITY, "");
        editor.putString(PERSON_GENDER, "");
        editor.putString(PERSON_BIRTHDAY, "");

        // DATE and STEP are left in place here, unlike in clearInfo.
        editor.remove(PERSON_PASSWORD);
        editor.remove(PERSON_USERID);
        editor.remove(PERSON_NAME);
        editor.remove(PERSON_USERAVATAR);
        editor.remove(PERSON_MOBILE);
        editor.remove(PERSON_PRIVATE_CODE);
        editor.remove(PERSON_PROVINCE);
        editor.remove(PERSON_CITY);
        editor.remove(PERSON_ADDRESS);
        editor.remove(PERSON_GENDER);
        editor.remove(PERSON_BIRTHDAY);
        editor.remove(PERSON_PASSWORD);
        editor.remove(PERSON_AREA);
        editor.commit();
    }

    public void clearInfo() {
        // clear drops every key in the file, DATE and STEP included.
        editor.clear();
        editor.commit();
    }
}
