package com.velnevio.mydefaultpname.apps; public class AppInfo implements java.io.Serializable { }
