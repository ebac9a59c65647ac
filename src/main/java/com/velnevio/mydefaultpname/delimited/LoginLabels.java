package com.velnevio.mydefaultpname.delimited; public class LoginLabels implements java.io.Serializable { }
