package com.velnevio.mydefaultpname.account; public class AccessControl implements java.io.Serializable { }
