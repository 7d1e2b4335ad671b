/*
 * Holds the string keys the app uses as form parameter names and as JSON field names, along with
 * int arrays of Android string resource IDs grouped by the kind of server reply. UserHelper builds
 * its login form from USER_NAME, PASSWORD, LOGIN_WAY and LOGIN_VERSION. Several values here,
 * namely realname, usrphone, gender and sessionId, equal the keys it reads from the login reply.
 * Each array lists R.string IDs in a fixed order, and the second entry of NICKNAME_RESULT is 0
 * rather than a resource ID.
 */
package com.miretia.xiaoerbao.utils;

import com.miretia.xiaoerbao.R;

public class Keys {

	// 登录
	public static final String LOGIN_WAY = "loginWay";
	/**
	 * Not a key but a value: hashedLogin sends this "3" under LOGIN_WAY on every login request.
	 */
	public static final String REGISTER_REGWAY = "3";
	/**
	 * hashedLogin fills this parameter with the device brand and model joined by a pipe, so brand
	 * "X" and model "Y" give "X|Y".
	 */
	public static final String LOGIN_VERSION = "loginVersion";
	public static final String USER_NAME = "userName";
	/**
	 * The value sent under this key is whatever hashedLogin receives, which when called from login
	 * is the SHA-256 digest, not the typed password.
	 */
	public static final String PASSWORD = "pwd";
	// session
	public static final String REALNAME = "realname";
	public static final String USER_ID = "userId";
	/**
	 * Spelled "usrphone", the same key hashedLogin reads from the login reply and stores in the
	 * UUID preferences.
	 */
	public static final String USERPHONE = "usrphone";
	public static final String MOBILE = "mobile";
	public static final String SEX = "sex";

	/**
	 * Matches the "sessionId" field that hashedLogin reads from the login reply and saves to
	 * preferences.
	 */
	public static final String SESSION_ID = "sessionId";
	public static final String DEVELOPERSN = "developersN";
	public static final String ENCODE = "encode";
	public static final String PAGE = "page";
	public static final String PAGESIZE = "pageSize";
	/**
	 * Shares the value "content" with FOLLOWUP_CONTENT, so the two constants name the same field.
	 */
	public static final String LIST = "content";

	public static final String CUSTOMER_NAME = "cname";
	public static final String CUSTOMER_PHONE = "cphonenumber";
	public static final String CUSTOMER_GRADE = "ctalklevel";

	public static final String PURPOSE_RIGION = "carea";
	public static final String PURPOSE_AREA = "cacreage";

	public static final String PURPOSE_BUY_HOUSE = "purpose";
	public static final String PURPOSE_ESTATE = "cyesornoresult";
	public static final String LIVED_REGION = "area";

	public static final String SOURCE_CHANNEL = "cway";
	public static final String COLLECT_DEPARTMENT = "cdepartment";
	/**
	 * Equal to COLLECT_DEPARTMENT, so either constant produces the same "cdepartment" key.
	 */
	public static final String CDEPARTMENT = "cdepartment";

	public static final String STATUS = "status";
	public static final String COOPMODE = "coopmode";
	public static final String VIEW_CODE = "viewcode";

	// 录入时间
	public static final String IN_TIME = "inTime";

	public static final String GENDER = "gender";
	// 地址
	public static final String ADDRESS = "address";

	// 居住区域
	public static final String REGION = "region";

	public static final String RTIME = "rtime";
	public static final String RSTATUS = "rstatus";

	public static final String FIRST_FOLLOWUP = "tremark";
	public static final String SPECIAL_HOUSE_SOURCE = "tsfy";
	public static final String SPECIAL_REMINDER = "tebtix";

	public static final String PROJECT_ID = "projectid";
	public static final String PROJECT_IDS = "projectIds";
	public static final String PROJECT_NAME = "projectname";
	public static final String COMMENT_INFO = "cnewspapertwonewspapers";
	public static final String FOLLOWUP_CONTENT = "content";

	// 客户
	public static final String CUSTOM_NAME = "customName";
	public static final String CUSTOM_PHNOE = "customPhone";
	public static final String SOURCE_COLLECT_DEPARTMENT = "sourceCollectDepartment";
	// Uname
	public static final String UNAME = "uname";

	public static final String SHOW_LIST = "showList";

	public static final String FOLLOWUP_POSTION = "position";
	public static final String ESTATE_PRODUCT = "ccategory";

	public static final String ID = "id";

	// 更新时间
	public static final int[] UPDATE_TIME = { R.string.net_error_param, R.string.net_error_get };
	// 需要检查是否有session的服务器接口
	public static final int[] CHECK_SESSION = { R.string.net_error_param };
	// 普通返回结果
	public static final int[] NORMAL_RESULT = { R.string.net_error_param, R.string.net_error_relogin, R.string.net_error_failed_reading };
	// 登录返回
	public static final int[] LOGIN_RESULT = { R.string.net_error_param, R.string.net_error_relogin, R.string.net_error_login_wrong_number,
			R.string.net_error_login_wrong_password };
	// 动态码登录返回
	public static final int[] CODE_LOGIN_RESULT = { R.string.net_error_param, R.string.net_error_relogin, R.string.net_error_login_wrong_number,
			R.string.net_error_login_wrong_code };
	// 退出
	public static final int[] LOGOUT_RESULT = { R.string.net_error_param, R.string.net_success_logout, R.string.net_error_failed_reading };
	// 注册
	public static final int[] REGIST_RESULT = { R.string.net_error_param, R.string.net_error_null, R.string.net_error_register, R.string.net_error_register_exist,
			R.string.net_error_login_wrong_code };
	// 修改个人资料
	public static final int[] NICKNAME_RESULT = { R.string.net_error_param, 0, R.string.net_error_failed_reading };
}
