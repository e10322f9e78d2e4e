/*
 * Holds the program's server addresses as public static strings, each built by string
 * concatenation once, during class initialization. Two base addresses, IP and WebIP, come from JVM
 * system properties with fallback defaults; API paths are appended to IP and H5 page routes to
 * WebIP. Because the derived fields are computed only once, the properties must be set before Url
 * is first used; reassigning IP or WebIP later leaves every already-built string pointing at the
 * old base. None of the fields are final, so any code can overwrite them at runtime.
 */
package com.dorrivik.yinyuehezou.http;

public class Url {

    public static String IP = System.getProperty("yinyuehezou.ip", "https://service.example/app/api");




    /**
     * Read from yinyuehezou.webip in the same way. Static initializers run in textual order, so
     * any field concatenating IP or WebIP must stay declared below them.
     */
    public static String WebIP = System.getProperty("yinyuehezou.webip", "https://service.example");

    /**
     * A query suffix, not a full address: it starts with "?", so it only forms a valid URL when
     * appended to an address that has no query string of its own.
     */
    public static String VideoEnd = "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast";

    public static String zhuce = WebIP + "/h5/#/?id=";

    /**
     * Same pattern as zhuce, with the page path placed after "#/pages/". The next two fields
     * follow it exactly, differing only in the page name.
     */
    public static String taolun = WebIP + "/h5/#/pages/taolun/taolun?id=";

    public static String daka = WebIP + "/h5/#/pages/daka/daka?id=";

    public static String hepai = WebIP + "/h5/#/pages/hepai/hepai?id=";

    /**
     * All ten agreement fields share the one /display/agreementDetails endpoint and differ only by
     * the id query value, 1 through 10. Their order in the file does not follow the id order: YPSH
     * uses id=6 yet is declared before LTRZ with id=3.
     */
    public static String YSXY = IP + "/display/agreementDetails?id=1";

    public static String YHXY = IP + "/display/agreementDetails?id=2";

    public static String YPSH = IP + "/display/agreementDetails?id=6";

    public static String LTRZ = IP + "/display/agreementDetails?id=3";

    public static String SQXY = IP + "/display/agreementDetails?id=4";

    public static String GYWM = IP + "/display/agreementDetails?id=5";

    public static String TGGZ = IP + "/display/agreementDetails?id=7";

    /**
     * ZDXF and HYFW use ids 8 and 9, and LXWM below closes the range at 10.
     */
    public static String ZDXF = IP + "/display/agreementDetails?id=8";
    public static String HYFW = IP + "/display/agreementDetails?id=9";

    public static String LXWM = IP + "/display/agreementDetails?id=10";

    /**
     * Single upload at /addimg; addImages below targets the plural /addimgs path.
     */
    public static String addImage = IP + "/addimg";

    public static String addImages = IP + "/addimgs";
    /**
     * The field name and the path differ: this targets /sendSms, and checkPhoneCode on the next
     * field is the matching endpoint under the same root.
     */
    public static String getAuthCode = IP + "/sendSms";

    public static String checkPhoneCode = IP + "/checkPhoneCode";
    /**
     * 获取阿里oss信息
     */
    public static String getOssInfo = IP + "/getOssInfo";

    /**
     * 验证码登录
     */
    public static String userLogin = IP + "/login/phoneLogin";

    /**
     * Account endpoints share the /login prefix. The two wxAuthorization paths are split: the
     * first performs the third-party login and the second binds a phone number to it.
     */
    public static String register = IP + "/login/registered";

    public static String forgetPwd = IP + "/login/forgetPassword";

    public static String thirdLogin = IP + "/login/wxAuthorization";

    public static String bindPhone = IP + "/login/wxAuthorizationBindPhone";



    /**
     * From here to getHepaiBelowGoodPage, every path uses the /index prefix. The hepai, taolun and
     * daka groups repeat one shape: a Page list, Details, Dianzan, Pinglun, a Pinglun Page and
     * PinglunDianzan.
     */
    public static String getHePaiHuaTiList = IP + "/index/getHepaiHuatiPage";

    public static String releaseHePai = IP + "/index/releasedHepai";

    public static String getHePaiList = IP + "/index/getHepaiPage";

    public static String getHePaiDetails = IP + "/index/getHepaiDetails";

    public static String getHePaiPingLunList = IP + "/index/getHepaiPinglunPage";

    public static String setHePaiCollection = IP + "/index/hepaiCollection";

    public static String setHePaiDianZan = IP + "/index/hepaiDianzan";

    public static String addHePaiPingLun = IP + "/index/hepaiPinglun";

    public static String setHePaiPingLunDianZan = IP + "/index/hepaiPinglunDianzan";

    public static String huifuPage = IP + "/index/huifuPage";

    public static String setMemberGuanZhu = IP + "/index/memberGuanzhu";

    public static String addHePaiZhuanFa = IP + "/index/addHepaiZhuanfa";

    public static String applyJoinHePai = IP + "/index/applyJoinHepai";

    public static String releaseTaolun = IP + "/index/releaseTaolun";

    public static String getTaoLunList = IP + "/index/getTaolunPage";

    public static String getTaolunDetails = IP + "/index/getTaolunDetails";

    public static String setTaoLunDianZan = IP + "/index/taolunDianzan";

    public static String addTaoLunZhuanFa = IP + "/index/addTaolunZhuanfa";

    public static String addTaoLunPingLun = IP + "/index/taolunPinglun";

    public static String getTaoLunPingLunList = IP + "/index/getTaolunPinglunPage";

    public static String setTaoLunPingLunZan = IP + "/index/taolunPinglunDianzan";

    public static String getDaKaHuaTiList = IP + "/index/getDakaHuatiPage";

    public static String releaseDaKa = IP + "/index/releaseDaka";

    public static String getDaKaList = IP + "/index/getDakaPage";

    public static String getDakaDetails = IP + "/index/getDakaDetails";

    public static String setDaKaDianZan = IP + "/index/dakaDianzan";

    public static String addDaKaZhuanFa = IP + "/index/addDakaZhuanfa";

    public static String addDaKaPingLun = IP + "/index/dakaPinglun";

    public static String getDaKaPingLunList = IP + "/index/getDakaPinglunPage";

    public static String setDaKaPingLunDianZan = IP + "/index/dakaPinglunDianzan";

    public static String getHepaiBelowGoodPage = IP + "/index/getHepaiBelowGoodPage";


    /**
     * Endpoints under the /guanzhu prefix.
     */
    public static String getMyGuanzhuYonghu = IP + "/guanzhu/getMyGuanzhuYonghu";

    public static String getGuanZhuHePaiList = IP + "/guanzhu/getMyGuanzhuYonghuHepaiPage";

    public static String searchMember = IP + "/guanzhu/searchMember";

    public static String getYouzhiTuijian = IP + "/guanzhu/getYouzhiTuijian";

    public static String getMyFansPage = IP + "/guanzhu/getMyFansPage";




    /**
     * Endpoints under the /message prefix. joinBlacklist, declared among them, actually uses /my.
     */
    public static String getPinglunZanMessagePage = IP + "/message/getPinglunZanMessagePage";

    public static String getHezouMessagePage = IP + "/message/getHezouMessagePage";

    public static String getMyHezouMessagePage = IP + "/message/getMyHezouMessagePage";

    public static String hezouApplyAudit = IP + "/message/hezouApplyAudit";

    public static String getHaoyouUpdateMessagePage = IP + "/message/getHaoyouUpdateMessagePage";

    public static String getPlatformMessagePage = IP + "/message/getPlatformMessagePage";

    public static String getZuijinTingzhongPage = IP + "/message/getZuijinTingzhongPage";

    public static String joinBlacklist = IP + "/my/joinBlacklist";

    public static String getMessageInfo = IP + "/message/getMessageInfo";


    /**
     * From here to getVersionUpdate, paths use /my, except hepaiHuatiList, which uses /index.
     */
    public static String userInfo = IP + "/my/getMyInfo";

    public static String updateHeadImg = IP + "/my/updateHeadimg";

    public static String updateNickname = IP + "/my/updateNickname";

    public static String updateSex = IP + "/my/updateSex";

    public static String updateBirthday = IP + "/my/updateBirthday";

    public static String updateCity = IP + "/my/updateCity";

    public static String getYueqiList = IP + "/my/getYueqiList";

    public static String updateYueqi = IP + "/my/updateYueqi";

    public static String updateJianjie = IP + "/my/updateJianjie";

    public static String updateMessageTongzhi = IP + "/my/updateMessageTongzhi";

    public static String getMyHepaiPage = IP + "/my/getMyHepaiPage";

    public static String getMyTaolunPage = IP + "/my/getMyTaolunPage";

    public static String getMyDakaPage = IP + "/my/getMyDakaPage";

    public static String deleteHepai = IP + "/my/deleteHepai";

    public static String getMyTuiguangPage = IP + "/my/getMyTuiguangPage";

    public static String getMyJiangliPage = IP + "/my/getMyJiangliPage";

    public static String withdraw = IP + "/my/withdraw";

    public static String getMyMoneyRecordPage = IP + "/my/getMyMoneyRecordPage";

    public static String getVipSet = IP + "/my/getVipSet";

    public static String buyVipCreateOrder = IP + "/my/buyVipCreateOrder";

    public static String vipOrderPay = IP + "/my/vipOrderPay";

    public static String getOtherInfo = IP + "/my/getOtherInfo";

    public static String getOtherHepaiPage = IP + "/my/getOtherHepaiPage";

    public static String getOtherTaolunPage = IP + "/my/getOtherTaolunPage";

    public static String getOtherDakaPage = IP + "/my/getOtherDakaPage";

    public static String getMyDakaInfo = IP + "/my/getMyDakaInfo";

    public static String getMyCollectionHepaiPage = IP + "/my/getMyCollectionHepaiPage";

    public static String blacklistPage = IP + "/my/blacklistPage";

    public static String rescindBlacklist = IP + "/my/rescindBlacklist";

    public static String updateHepaiQuanxian = IP + "/my/updateHepaiQuanxian";

    public static String hepaiHuatiList = IP + "/index/hepaiHuatiList";

    /**
     * The field is named getVersionUpdate, but its path is /my/versionUpdate, without the "get".
     */
    public static String getVersionUpdate = IP + "/my/versionUpdate";

    public static String cancellation = IP + "/my/cancellation";

    public static String updateNotice = IP + "/my/updateNotice";

    /**
     * Like addimg and sendSms, these two sit directly on the API root with no group prefix.
     */
    public static String createUploadVideo = IP + "/createUploadVideo";

    public static String getPlayInfo = IP + "/getPlayInfo";

    /**
     * The next two fields and this one use /index; canyuwodePage returns to /message.
     */
    public static String addZuijinpingzhong = IP + "/index/addZuijinpingzhong";

    public static String jubaoReasonList = IP + "/index/jubaoReasonList";

    public static String jubaoDynamic = IP + "/index/jubaoDynamic";

    public static String canyuwodePage = IP + "/message/canyuwodePage";

    /**
     * Fields below use the /v2 prefix, except the two getHezou message pages (/message) and
     * hepai_zhuanfa (/index).
     */
    public static String sousuoHotList = IP + "/v2/sousuoHotList";

    public static String collection_huati = IP + "/v2/collection_huati";

    public static String getHezouShoucangMessagePage = IP + "/message/getHezouShoucangMessagePage";

    public static String getHezouAiteMessagePage = IP + "/message/getHezouAiteMessagePage";

    public static String huati_details = IP + "/v2/huati_details";

    public static String haoyouliebiao = IP + "/v2/haoyouliebiao";

    /**
     * The qun group creates, reads, updates, leaves and dissolves a group through separate /v2
     * endpoints, each its own field.
     */
    public static String create_qun = IP + "/v2/create_qun";

    public static String qunfenggeList = IP + "/v2/qunfenggeList";

    public static String qun_details = IP + "/v2/qun_details";

    public static String qun_people_page = IP + "/v2/qun_people_page";

    public static String update_qun_info = IP + "/v2/update_qun_info";

    public static String update_qunnei_nicheng = IP + "/v2/update_qunnei_nicheng";

    public static String update_qunnei_jieshouxiaoxibutixing = IP + "/v2/update_qunnei_jieshouxiaoxibutixing";

    public static String tuichu_qun = IP + "/v2/tuichu_qun";

    public static String jiesan_qun = IP + "/v2/jiesan_qun";

    public static String join_qun = IP + "/v2/join_qun";

    public static String qun_page = IP + "/v2/qun_page";

    public static String join_qun_page = IP + "/v2/join_qun_page";

    public static String collection_huati_page = IP + "/v2/collection_huati_page";
    /**
     * This path, /index/hepai_zhuanfa, is different from addHePaiZhuanFa's /index/addHepaiZhuanfa,
     * so the two fields do not point to the same endpoint.
     */
    public static String hepai_zhuanfa = IP + "/index/hepai_zhuanfa";

}
