package com.velnevio.mydefaultpname.settings; public class SettingsInfo implements java.io.Serializable { }
