/*
 * Defines the server endpoints as constant strings, each formed by appending an "/apiv1/bao/..."
 * path to URL_ITAPI_BASE. UserHelper posts its login form to URL_LOGIN through
 * RequestHelper.postForm. Every value is a constant expression, so Java inlines these strings into
 * the classes that reference them. A change to URL_ITAPI_BASE therefore takes effect in those
 * classes only after they are recompiled as well.
 */
package com.miretia.xiaoerbao.utils;

/**
 * The base uses plain http, and each endpoint repeats the "/apiv1/bao" prefix, so changing that
 * prefix means editing every constant below.
 */
public class Urls {
    // 域名
    public static final String URL_ITAPI_BASE = "http://api.example";
    // 登录
    public static final String URL_LOGIN = URL_ITAPI_BASE + "/apiv1/bao/login";
    //来源渠道
    public static final String URL_SOURCE_CHANNEL = URL_ITAPI_BASE +"/apiv1/bao/viewSourcePath";
    //采集部门
    public static final String URL_COLLECT_DEPARTMENT = URL_ITAPI_BASE +"/apiv1/bao/viewSourceDepartment";

    //客户等级
    public static final String URL_CUSTOMER_GRADE = URL_ITAPI_BASE +"/apiv1/bao/viewCustomerGrade";

    //获取置业面积
    public static final String URL_GET_AREA = URL_ITAPI_BASE +"/apiv1/bao/viewAreas";

    //获取置业意向
    public static final String URL_GET_BY_HOUSE_PURPOSE = URL_ITAPI_BASE +"/apiv1/bao/viewPurpose";

    //获取产品/物业类型
    public static final String URL_GET_ESTATE_PRODUCT = URL_ITAPI_BASE +"/apiv1/bao/viewProductTypes";

    //获取居住区域
    public static final String URL_GET_REGION = URL_ITAPI_BASE +"/apiv1/bao/viewRegions";

    //获取购买意向及跟进记录
    public static final String URL_INFORMATION_AND_FOLLOW = URL_ITAPI_BASE +"/apiv1/bao/viewPurchaseIntentionAndToFollows";

    //获取项目特色
    public static final String URL_GET_FEATURES = URL_ITAPI_BASE + "/apiv1/bao/viewFeatures";
    //获取项目
    public static final String URL_GET_PROJECT_ITEMS = URL_ITAPI_BASE + "/apiv1/bao/viewProjects";

    //获取是否特别提醒
    public static final String URL_SPECIAL_REMINDER = URL_ITAPI_BASE + "/apiv1/bao/viewIfRemind";

    //添加专享客户资料
    public static final String URL_SUBMIT_CUSTOMER_INFORMATION = URL_ITAPI_BASE + "/apiv1/bao/addPurchaseIntention";

    //添加专享客户上报
    public static final String URL_SUBMIT_REPORT = URL_ITAPI_BASE + "/apiv1/bao/addReport";

    //添加专享客户后续记录
    public static final String URL_SUBIMT_FOLLOW = URL_ITAPI_BASE + "/apiv1/bao/addToFollowUp";

    //查询专享客户资料
    public static final String URL_QUERY_INFORMATION = URL_ITAPI_BASE + "/apiv1/bao/viewPurchaseIntention";

    //查询专享客户跟后续
    public static final String URL_QUERY_FOLLOW = URL_ITAPI_BASE + "/apiv1/bao/viewToFollowUps";

    //查询专享客户上报
    public static final String URL_LOOK_REPORT = URL_ITAPI_BASE + "/apiv1/bao/viewReports";
}
