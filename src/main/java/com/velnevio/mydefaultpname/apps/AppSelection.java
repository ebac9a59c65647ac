package com.velnevio.mydefaultpname.apps; public class AppSelection implements java.io.Serializable { }
