package com.dorrivik.yinyuehezou.videoplay.aliyun;

/**
 * 阿里云服务配置类
 */

public class Config {

    //服务端url
    public static final String serverUri = "xxx";

    //阿里云AK
    public static final String accessKey = "xxx";

    //阿里云SK
    public static final String secretKey = "xxx";

    //阿里云InstanceId
    public static final String instanceId = "xxx";

    //方案中订阅的topic
    public static final String topic = "xxx";

    //消费组的id
    public static final String clientId = "GID_xxx@@@xxx";


}
