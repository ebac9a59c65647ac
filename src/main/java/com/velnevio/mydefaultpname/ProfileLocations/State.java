package com.velnevio.mydefaultpname.ProfileLocations; public class State implements java.io.Serializable { }
