package com.velnevio.mydefaultpname.delimited; public class LabelProvider implements java.io.Serializable { }
