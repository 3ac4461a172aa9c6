/*
 * Callback contract through which an implementer receives the date of the next replay.
 */
package com.valbenia.d3.master;

import java.util.Date;

interface ReplayDateUpdater {

    void updateNextReplayDate(Date date);

}
