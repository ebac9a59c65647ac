package com.velnevio.mydefaultpname.config; public class ConfigInfo implements java.io.Serializable { }
