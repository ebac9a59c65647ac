package com.velnevio.mydefaultpname.janus;

/**
 * Posted by JanusDownloadService when it finished without starting the container service, so
 * listeners carry on with the event list they have.
 */
public final class JanusEventMessage {}
