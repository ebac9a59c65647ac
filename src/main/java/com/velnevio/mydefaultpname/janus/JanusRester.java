package com.velnevio.mydefaultpname.janus;

public interface JanusRester {

    @b.b.f(a = "/app/janus/JanusAndroid2019-01.asp")
    b.b_2<JanusJson> getJanusJson(@b.b.t(a = "version") String version, @b.b.t(a = "os") String client, @b.b.t(a = "cid") String gmc);
}
