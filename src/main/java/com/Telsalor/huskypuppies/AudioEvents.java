package com.Telsalor.huskypuppies;

/**
 * The playback events.
 */
public class AudioEvents {
	public enum PlaybackEvent {
		Paused
	}
}
