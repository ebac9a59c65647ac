package com.velnevio.mydefaultpname.booths.notes;

/**
 * Bus event posted when a booth's notes have been saved and queued for sync.
 */
public final class NotesSavedEvent {

}
