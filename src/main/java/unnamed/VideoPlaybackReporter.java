/*
 * Turns player callbacks into analytics. Ad videos report through AdReporter and per-milestone
 * tracking URLs, and LiveCard videos report through reportOffline; at end or finish they also send
 * play, read-time and push reports. The VideoItem in player is replaced by onPlayStart and
 * onPrepared and reset by onLeave, and most callbacks act only while a real video is bound. The
 * playing, finished and videoEndReported flags allow at most one end or finish report between
 * binds. Skipped playback accumulates as drag time on the VideoItem and is subtracted from the
 * position to give play time.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter.ActionBuilder;

final class VideoPlaybackReporter implements NetworkMonitor.VideoEventListener {
	/**
	 * Once-only flags for the s5/s15/s30 ad milestones, cleared by resetReportFlags on ad play
	 * start and on every rewind, so they can fire again after a seek.
	 */
	private boolean s5Reported;
	/**
	 * Compared directly with the position handed to onProgress, in whatever unit the player uses;
	 * s15Seconds and s30Seconds work the same way.
	 */
	int s5Seconds;
	private boolean s15Reported;
	int s15Seconds;
	private boolean s30Reported;
	int s30Seconds;
	/**
	 * Copied from pageType and used as the page of COMPLETE_DOC reports.
	 */
	private int channelType;
	/**
	 * Quartile flags are cleared only when an ad starts in onPlayStart, so seeking back does not
	 * repeat them.
	 */
	private boolean mHasReportFirstQuartile;
	private boolean mHasReportMidPoint;
	private boolean mHasReportThirdQuartile;
	/**
	 * Set by onComplete so that a following onStop or onRelease does not add a video_end; onStop,
	 * onPlayStart and onPrepared clear it.
	 */
	private boolean finished;
	/**
	 * reportEvent sends nothing while this is false; onError, onStop and onComplete clear it, and
	 * onPlaying or a new bind sets it.
	 */
	private boolean playing;
	/**
	 * True once video_end or video_finish has been handled for the bound video, even if
	 * reportEvent sent nothing.
	 */
	private boolean videoEndReported;
	/**
	 * Never null. It holds an empty params object when no video is bound, and callbacks check
	 * isAvailable() (true for the empty one) before reporting.
	 */
	VideoItem player;
	/**
	 * Milliseconds from System.nanoTime(), or -1 until the first onLoadStart. It is never set
	 * back to -1, so every later start measures from the latest load start.
	 */
	private long loadStartTime;
	final int pageType;

	/**
	 * Position where the current drag measurement starts, -1 until the first fast-forward or
	 * rewind.
	 */
	private long dragBase;
	long dragPosition;
	/**
	 * Set by onRewind so that the next onProgressUpdate adds the distance moved since then to the
	 * drag time.
	 */
	boolean dragging;
	/**
	 * Whether the last counted drag ended exactly at the video's duration; a second drag that also
	 * ends there is not counted.
	 */
	boolean dragAtEnd;
	final String wifiPlayPrefKey;

	VideoPlaybackReporter(int pageType) {
		this.pageType = pageType;
		s5Seconds = 5;
		s15Seconds = 15;
		s30Seconds = 30;
		channelType = pageType;
		finished = false;
		playing = false;
		videoEndReported = false;
		loadStartTime = -1L;
		dragBase = -1L;
		dragPosition = -1L;
		dragging = false;
		dragAtEnd = false;
		player = VideoItemFactory.getInstance();
		wifiPlayPrefKey = "playVideoWithoutWIFI";
	}

        @Override
	public void onStop(VideoItem params) {
		if (!player.isAvailable()) {
			if (!finished && !videoEndReported) {
				reportEvent(player, "video_end", "video_end");
				videoEndReported = true;
			}
			playing = false;
			finished = false;
		}
	}

        @Override
	public void onRelease() {
		// Same end report as onStop, but skipped for a zero duration and leaving playing and
		// finished alone, so a following onStop sees videoEndReported and stays silent.
		if (!player.isAvailable() && player.getDuration() != 0L) {
			if (!finished && !videoEndReported) {
				reportEvent(player, "video_end", "video_end");
				videoEndReported = true;
			}
		}
	}

        @Override
	public void onPlayStart(VideoItem params) {
		// Binds the new video and zeroes its drag time and start position before any report, so
		// play time for this run starts from zero.
		player = params;
		if (!player.isAvailable()) {
			videoEndReported = false;
			playing = true;
			finished = false;
			dragging = false;
			dragAtEnd = false;
			player.setDragTime(0L);
			player.setStartPosition(0L);
			// Ad path: re-arms every milestone flag; a null stream returns before both the start
			// report and the loading report.
			if (isAdScene(player)) {
				mHasReportFirstQuartile = false;
				mHasReportMidPoint = false;
				mHasReportThirdQuartile = false;
				resetReportFlags();
				AdItem ad = (AdItem) player.getStream();
				if (ad == null) {
					return;
				}
				AdReporter.reportEvent(ad, "video_start", true);
				AdReportHelper.reportUrls(ad.startTrackingUrls, String.valueOf(ad.getAdId()), false);
			} else {
				// Streams that are not LiveCards return here, so they get neither video_start nor
				// video_loading.
				LiveCard liveCard = player.getStream() instanceof LiveCard ? (LiveCard) player.getStream() : null;
				if (liveCard == null) {
					return;
				}
				ContentValues props = buildBaseValues(player);
				props.put("duration", String.valueOf(liveCard.duration));
				props.put("quality", Integer.valueOf(player.getQuality()));
				reportOffline("video_start", props);
			}

			// Loading time is the milliseconds since the latest onLoadStart: a load started at
			// 10000 with now at 10350 gives 350. With no load start yet, it is skipped.
			if (loadStartTime != -1L) {
				long loadingTime = System.nanoTime() / 1000000L - loadStartTime;
				if (isAdScene(player)) {
					AdItem ad = (AdItem) player.getStream();
					if (ad != null) {
						// loadingTime is set only around this one report and zeroed afterwards, so
						// later ad events do not carry it.
						ad.loadingTime = loadingTime;
						AdReporter.reportEvent(ad, "video_loading", true);
						ad.loadingTime = 0L;
					}
				} else {
					ContentValues props = buildBaseValues(player);
					props.put("loading", String.valueOf(loadingTime));
					reportOffline("video_loading", props);
				}
			}

		}
	}

        @Override
	public void onLeave(VideoItem params) {
		// Later callbacks report nothing until onPlayStart or onPrepared binds a video again.
		player = VideoItemFactory.getInstance();
	}

        @Override
	public void onPrepared(VideoItem params) {
		player = params;
		// Re-arms the same end-event flags as onPlayStart, but leaves drag time and the ad milestone
		// flags untouched.
		if (!player.isAvailable()) {
			videoEndReported = false;
			playing = true;
			finished = false;
			dragging = false;
			dragAtEnd = false;
		}
	}

        @Override
	public void onLoadStart(VideoItem params) {
		// Monotonic milliseconds (nanoTime divided by 1,000,000), so wall-clock changes do not
		// skew the loading time.
		loadStartTime = System.nanoTime() / 1000000L;
	}

        @Override
	public void onFlowShown(VideoItem params) {
	}

        @Override
	public void onPlaying(VideoItem params) {
		// playing is set before reporting, because otherwise reportEvent would drop video_resume
		// after a stop or error.
		if (!player.isAvailable()) {
			playing = true;
			reportEvent(player, "video_resume", "video_resume");
		}
	}

        @Override
	public void onPaused(VideoItem params) {
		if (!player.isAvailable()) {
			reportEvent(player, "video_pause", "video_pause");
		}
	}

        @Override
	public void onComplete(VideoItem params) {
		// Reports video_finish only if no end was reported yet; finished then keeps onStop and
		// onRelease from adding a video_end.
		if (!player.isAvailable()) {
			if (!videoEndReported) {
				reportEvent(player, "video_finish", "video_finish");
				videoEndReported = true;
			}
			playing = false;
			finished = true;
		}
	}

        @Override
	public void onSeekComplete(VideoItem params) {
	}

        @Override
	public void onProgressUpdate(VideoItem params) {
		// Closes a drag opened by onRewind by adding position minus dragBase to the drag time:
		// drag time 1000, dragBase 5000 and position 9000 give 5000. It then clears dragging so
		// this runs once.
		if (!player.isAvailable() && dragging) {
			long lastTime = player.getDragTime();
			dragPosition = player.getPosition();
			long currentTime = lastTime + dragPosition - dragBase;
			player.setDragTime(currentTime);
			logDebug("total drag time" + currentTime);
			dragging = false;
		}
	}

        @Override
	public void onFastForward(VideoItem params) {
		// Non-ad only: records the current position as dragBase, sends video_forward, then sends
		// video_pause with the play time up to here. For example, position 30000 and drag time
		// 4000 give 26000.
		if (!player.isAvailable() && isNonAdScene(player)) {
			dragBase = player.getPosition();
			ContentValues props = buildBaseValues(player);
			reportOffline("video_forward", props);
			// playtime is put on the same values object after the first report call.
			props.put("playtime", String.valueOf(dragBase - player.getDragTime()));
			reportOffline("video_pause", props);
		}
	}

        @Override
	public void onRewind(VideoItem params) {
		// Milestone flags are cleared even when nothing is bound, so s5/s15/s30 may fire again
		// after seeking.
		resetReportFlags();
		if (!player.isAvailable() && isNonAdScene(player)) {
			long lastTime = player.getDragTime();
			dragPosition = player.getPosition();

			boolean isDragEnd;
			if (dragPosition == player.getDuration()) {
				isDragEnd = true;
			} else {
				isDragEnd = false;
			}
			// Skipped only when both the previous and this drag end exactly at the duration.
			// Otherwise it adds position minus dragBase to the drag time, records whether this
			// drag hit the end, and opens a new measurement from here for onProgressUpdate.
			if ((!dragAtEnd) || (!isDragEnd)) {
				long currentTime = lastTime + dragPosition - dragBase;
				player.setDragTime(currentTime);
				logDebug("total drag time" + currentTime);
				dragAtEnd = isDragEnd;
				dragging = true;
				dragBase = dragPosition;
			}
		}
	}

        @Override
	public void onError(VideoItem params) {
		// Reports video_fail, then clears playing so nothing more is sent until onPlaying or a new
		// bind.
		if (!player.isAvailable()) {
			reportEvent(player, "video_fail", "video_fail");
			playing = false;
		}
	}

        @Override
	public void onProgress(long position, long duration) {
		// reportProgress acts only for ad scenes, so progress on other videos is ignored.
		if (!player.isAvailable()) {
			reportProgress(player, position, duration);
		}
	}

        @Override
        public void onLoadComplete(VideoItem params) {
            // Sent without any check of the bound video.
            new ActionBuilder(ActionMethod.FULLSCREEN_VIDEO).send();
        }

        @Override
        public void onConfigurationChanged(VideoItem params) {

        }

        @Override
        public void onPlay() {
		// Both prompt answers are tracked under wifiPlayPrefKey: yes here, and no in onConfirm,
		// which also sends its own action.
		AnalyticsHelper.trackEventWithSource(VideoManager.getAppContext(), wifiPlayPrefKey, "yes");
        }

        @Override
        public void onConfirm() {
		AnalyticsHelper.trackEventWithSource(VideoManager.getAppContext(), wifiPlayPrefKey, "no");
                new ActionBuilder(ActionMethod.A_playVideoWithoutWIFI).send();
        }

        @Override
        public void onSpeedChanged(VideoItem flow, int src, int to) {
            // Works from the flow argument rather than the bound player, and needs a non-null flow
            // and stream for the docId.
            if(flow != null && flow.getStream() != null) {
                final ContentValues values = new ContentValues();
                values.put("src_quality", src);
                values.put("to_quality", to);
                new ActionBuilder(ActionMethod.SWITCH_QUALITY_VIDEO).setPage(getReportScene(flow)).setDocId(flow.getStream().docId).putAllContext(values).send();
            }
        }

        @Override
        public void onEnterFullscreen(VideoItem flow) {
            if(flow != null && flow.getStream() != null) {
                new ActionBuilder(ActionMethod.A_ViewMobileProtection).setDocId(flow.getStream().docId).setPage(getReportScene(flow)).send();
            }
        }
    
        @Override
        public void onExitFullscreen(VideoItem flow) {
            if(flow != null && flow.getStream() != null) {
                new ActionBuilder(ActionMethod.A_ClickContinuePlay).setDocId(flow.getStream().docId).setPage(getReportScene(flow)).send();
            }
        }

        @Override
        public void onEnter(VideoItem flow) {
            // The page is fixed to the news page here and in onDetach instead of coming from
            // getReportScene.
            new ActionBuilder(ActionMethod.DOUBLE_FORWARD_VIDEO).setPage(Page.PageNewsActivity).setDocId(flow.getStream().docId).send();
        }

        @Override
        public void onDetach(VideoItem flow) {
            new ActionBuilder(ActionMethod.DOUBLE_ROLLBACK_VIDEO).setPage(Page.PageNewsActivity).setDocId(flow.getStream().docId).send();
        }

        @Override
        public void onAdClick(VideoItem flow) {
		// Uses the bound player, not the flow argument, as onAdShow and onAdClose also do.
		// isAdPlayable makes sure the ad spec data is an AdItem before the cast.
		if (isAdPlayable(player)) {
			AdItem ad = (AdItem) player.getAdSpec().getData();
			AdReporter.reportClick(ad);
		}
        }

        @Override
        public void onAdShow(VideoItem flow) {
		if (isAdPlayable(player)) {
			AdItem ad = (AdItem) player.getAdSpec().getData();
			AdReporter.reportShow(ad, true, null);
		}
        }
        
        @Override
        public void onAdClose(VideoItem flow) {
		if (isAdPlayable(player)) {
			AdItem ad = (AdItem) player.getAdSpec().getData();
			AdReporter.reportClose(ad);
		}
        }
    
        /**
         * Article scroll or stick gives 34, IMMERSE gives 87, and any other type gives 17.
         */
        private int getReportScene(VideoItem flow) {
            return isArticleScene(flow) ? 34 : (flow.getType() == VideoItem.AdRecordType.IMMERSE ? 87 : 17);
        }

	/**
	 * Clears only the fixed-position milestones; quartile flags are left as they are.
	 */
	private void resetReportFlags() {
		s5Reported = false;
		s15Reported = false;
		s30Reported = false;
	}

	private void reportProgress(VideoItem video, long position, long time) {
		if (isAdScene(video)) {
			// Thresholds are fractions of the duration truncated to int, so a duration of 20000
			// gives 5000, 10000 and 15000. First quartile and midpoint fire at or past their mark;
			// third quartile fires only strictly past it.
			int secondQuartile = (int) (0.5 * time);
			int thirdQuartile = (int) (0.75 * time);
			int secondQuartilePosition = (int) (0.25 * time);
			if ((!mHasReportFirstQuartile) && (secondQuartilePosition <= position)) {
				reportEvent(video, "first_quartile", "first_quartile");
				mHasReportFirstQuartile = true;
				logDebug("mHasReportFirstQuartile" + mHasReportFirstQuartile);
			}
			if ((!mHasReportMidPoint) && (secondQuartile <= position)) {
				reportEvent(video, "midpoint", "midpoint");
				mHasReportMidPoint = true;
				logDebug("mHasReportMidPoint" + mHasReportMidPoint);
			}
			if ((!mHasReportThirdQuartile) && (thirdQuartile < position)) {
				reportEvent(video, "third_quartile", "third_quartile");
				mHasReportThirdQuartile = true;
				logDebug("mHasReportThirdQuartile" + mHasReportThirdQuartile);
			}
			// Fixed milestones fire only within one unit past the mark. With s5Seconds at 5,
			// positions 5 and 6 report, but a first update at 7 misses it until resetReportFlags.
			// The flag is set even if reportEvent sent nothing because playing was false.
			if ((!s5Reported) && (s5Seconds <= position) && (position - s5Seconds <= 1)) {
				reportEvent(video, "s5", "s5");
				s5Reported = true;
				logDebug("setProgress:mHasReportS5" + s5Reported);
			}

			if ((!s15Reported) && (s15Seconds <= position) && (position - s15Seconds <= 1)) {
				reportEvent(video, "s15", "s15");
				s15Reported = true;
				logDebug("setProgress:mHasReportS15" + s15Reported);
			}
			if ((!s30Reported) && (s30Seconds <= position) && (position - s30Seconds <= 1)) {
				reportEvent(video, "s30", "s30");
				s30Reported = true;
				logDebug("setProgress:mHasReportS30" + s30Reported);
			}
		}
	}

	/**
	 * Reports one event, and only when the video has a stream and playing is set. Ads report their
	 * position through AdReporter plus the matching tracking URLs. LiveCards report play time
	 * through reportOffline, and end or finish also trigger the play and read-time reports. Other
	 * stream types report nothing.
	 */
	private void reportEvent(VideoItem video, String event, String offlineEvent) {
		if (video != null) {
			NewsItem2 item = video.getStream();
			if ((item != null) && (playing)) {
				long duration = -1L;
				// If reading the position throws, duration stays -1 and nothing is reported.
				try {
					duration = video.getPosition();
					// 2147483647 marks a finished video
					if ("video_finish".equals(event)) {
						duration = 2147483647L;
					}
				} catch (java.lang.Exception ex) {
				}
				if (duration != -1L) {
					if ((item instanceof AdItem)) {
						AdItem ad = (AdItem) item;
						// On finish, the ad's own duration replaces the sentinel. playPosition is
						// zeroed right after the report so it does not leak into later ones.
						if (duration == 2147483647L) {
							ad.playPosition = ad.getDuration();
						} else {
							ad.playPosition = (int) duration;
						}
						AdReporter.reportEvent(ad, event, true);
						ad.playPosition = 0;
						if ("video_finish".equals(event)) {
							AdReportHelper.reportUrls(ad.finishTrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("first_quartile".equals(event)) {
							AdReportHelper.reportUrls(ad.firstQuartileTrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("midpoint".equals(event)) {
							AdReportHelper.reportUrls(ad.midpointTrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("third_quartile".equals(event)) {
							AdReportHelper.reportUrls(ad.thirdQuartileTrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("s5".equals(event)) {
							AdReportHelper.reportUrls(ad.s5TrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("s15".equals(event)) {
							AdReportHelper.reportUrls(ad.s15TrackingUrls, String.valueOf(ad.getAdId()), false);
						} else if ("s30".equals(event)) {
							AdReportHelper.reportUrls(ad.s30TrackingUrls, String.valueOf(ad.getAdId()), false);
						}
						logDebug("advertisementReport: reportEvent event:" + event + " playtime = " + duration);
					} else if ((item instanceof LiveCard)) {
						LiveCard liveCard = (LiveCard) item;
						ContentValues props = buildBaseValues(player);
						long itemDuration;
						// video_end also carries the quality; both branches take the duration from
						// the video.
						if (offlineEvent.equals("video_end")) {
							itemDuration = video.getDuration();
							props.put("docId", item.docId);
							props.put("quality", Integer.valueOf(video.getQuality()));
						} else {
							itemDuration = video.getDuration();
						}

						// Play time leaves out drag time: position 40000 with drag time 10000
						// gives 30000. On finish the card's duration is used instead of the
						// position, and negative results are clamped to 0.
						if (duration == 2147483647L) {
							duration = liveCard.duration - video.getDragTime();
						} else {
							duration -= video.getDragTime();
						}
						if (duration < 0L) {
							duration = 0L;
						}
						props.put("duration", String.valueOf(itemDuration));
						props.put("playtime", String.valueOf(duration));
						reportOffline(offlineEvent, props);
						// Only end and finish enable popup tips and send the play and read-time
						// reports.
						if ((offlineEvent.equals("video_end")) || (offlineEvent.equals("video_finish"))) {
							PopupTips.getInstance().enabled = true;
							reportVideoEvent(liveCard, item.docId, duration, video.getDuration());
							logDebug("readDocReport: " + offlineEvent + " : " + props.toString());
							reportDocReadTime(liveCard, itemDuration, duration);
						}
					}
				}
			}
		}
	}

	private void reportDocReadTime(LiveCard liveCard, long duration, long playTime) {
		// Computed in double, so a zero duration gives infinity or NaN instead of an exception;
		// for example, 30000 of 60000 gives 0.5. Both times are cast to int for setCompleteRate.
		double completeRate = 1.0D * playTime / duration;
		// Cards with push info send COMPLETE_PUSH_DOC on the news page with push context, adding
		// the source doc and action id when a source doc id exists. Other cards send COMPLETE_DOC
		// on channelType.
		if (liveCard.pushInfo != null) {
			ContentValues props = new ContentValues();
			props.put("PT", liveCard.pushInfo.pushType);
			props.put("PID", liveCard.pushInfo.pushId);
			props.put("log", liveCard.pushInfo.log);
			props.put("rstype", liveCard.pushInfo.rsType);
			props.put("date", ClickUtils.currentDate());
			ActionBuilder report = new ActionBuilder(ActionMethod.COMPLETE_PUSH_DOC)
                                .setPage(Page.PageNewsActivity)
                                .setDocId(liveCard.docId)
                                .setCtype(liveCard.cType)
                                .setCompleteRate((int) playTime, (int) duration, completeRate)
                                .putAllContext(props);
			if (!TextUtils.isEmpty(liveCard.pushInfo.sourceDocId)) {
				report.setSourceDocId(liveCard.pushInfo.sourceDocId)
                                              .setActionId("clickPushListSubDoc");
			}
			report.send();
		} else {
                        new ActionBuilder(ActionMethod.COMPLETE_DOC)
                                .setPage(channelType)
                                .setDocId(liveCard.docId)
                                .setCtype(liveCard.cType)
                                .setCompleteRate((int) playTime, (int) duration, completeRate)
                                .send();
		}
	}

	private void reportOffline(String event, ContentValues values) {
		logDebug("offlineReport: " + event + " : " + values.toString());
		// The analytics call gets only the event name. EventReporter gets the code, status,
		// category and values, and cards with displayType 26 go through reportWithType.
		AnalyticsHelper.trackEvent(null, event);
                if (isSpecialSource(player)) {
                    EventReporter.reportWithType(getReportCode(event),getEventStatus(event), getReportCategory(event), values, 49);
                } else {
                    EventReporter.reportStatus(getReportCode(event), getEventStatus(event), getReportCategory(event), values);
                }
	}

	private ContentValues buildBaseValues(VideoItem video) {
		ContentValues values = new ContentValues();
		// Expects a video with a non-null stream; actionSrc is doc for article types and channel
		// for all others.
		values.put("docId", video.getStream().docId);
		if (isArticleScene(video)) {
			values.put("actionSrc", "doc");
		} else {
			values.put("actionSrc", "channel");
		}
		return values;
	}

	private boolean isArticleScene(VideoItem video) {
		VideoItem.AdRecordType type = video.getType();
		return (type == VideoItem.AdRecordType.ARTICLE_SCROLL) || (type == VideoItem.AdRecordType.ARTICLE_STICK);
	}

	private boolean isSpecialSource(VideoItem video) {
		return ((video.getStream() instanceof LiveCard)) && (((LiveCard) video.getStream()).displayType == 26);
	}

	/**
	 * The three ad types and both VR types count as ad scenes; null does not.
	 */
	private boolean isAdScene(VideoItem video) {
		boolean ad = false;
		if (video != null) {
			VideoItem.AdRecordType type = video.getType();
			if (type == VideoItem.AdRecordType.AD_ARTICLE
					|| type == VideoItem.AdRecordType.AD_FLOW
					|| type == VideoItem.AdRecordType.AD_LARGE
					|| type == VideoItem.AdRecordType.VR
					|| type == VideoItem.AdRecordType.VR_FULL) {
				ad = true;
			}
		}
		return ad;
	}

	private boolean isAdPlayable(VideoItem video) {
		// Every condition must hold so that callers can cast the ad spec data: a bound video, a
		// non-null ad spec whose isAvailable() is false, and data that is an AdItem.
		return (video != null) && (!video.isAvailable()) && (video.getAdSpec() != null)
				&& (!video.getAdSpec().isAvailable()) && ((video.getAdSpec().getData() instanceof AdItem));
	}

	private boolean isNonAdScene(VideoItem video) {
		return (video != null) && (!isAdScene(video));
	}

	/**
	 * Maps start to 201, pause 202, resume 203, loading 204, end or finish 205 and forward 206;
	 * any other event, such as video_fail, keeps 201.
	 */
	private int getReportCode(String event) {
		int record = 201;
		if (!"video_start".equals(event)) {
			if ("video_pause".equals(event)) {
				record = 202;
			} else if ("video_forward".equals(event)) {
				record = 206;
			} else {
                            if ("video_resume".equals(event)) {
                                record = 203;
                            } else if ("video_pause".equals(event)) {
                                record = 202;
                            } else if ("video_loading".equals(event)) {
                                record = 204;
                            } else if ("video_end".equals(event) || "video_finish".equals(event)) {
                                record = 205;
                            }
			}
		}
		return record;
	}

    private int getEventStatus(String event) {
        // end gives 2, fail 3, start or finish 1, and anything else 0.
        return "video_end".equals(event) ? 2 : ("video_fail".equals(event) ? 3 : ("video_start".equals(event) || "video_finish".equals(event) ? 1 : 0));
    }

    private int getReportCategory(String event) {
            // Depends on the bound player, not on the event: displayType 26 cards give 129,
            // article types 34 and all others 17.
            return isSpecialSource(player) ? 129 : isArticleScene(player) ? 34 : 17;
        }

        private void reportVideoEvent(LiveCard liveCard, String docId, long playTime, long duration) {
		if (liveCard != null) {
			ActionTracker tracker = new ActionTracker(null);
			// The play source falls back to videoplayer when the card has none. The tracker is
			// executed at once, and cards that pass the card's own flag check also send a feedback
			// request with the current network type name.
			String source = TextUtils.isEmpty(liveCard.playSource) ? "videoplayer" : liveCard.playSource;
			tracker.reportVideoPlay(docId, liveCard.channelId, liveCard.channelFromId, liveCard.impId, playTime, duration,
                                        liveCard.logMeta, source, liveCard.videoType, liveCard.pageId);
			tracker.execute();
                        if(liveCard.isKuaishou()) {
                            new KuaishouFeedbackRequest(null).sendKuaishouFeedback(liveCard.kuaishouExtra, "EVENT_PLAY", NetworkUtil.getNetworkTypeName());
                        }
		}
	}

	private void logDebug(String message) {
		// Debug lines are written only when the logger level is 2 or lower.
		if (Logger.getLevel() <= 2) {
			Log.d(VideoPlaybackReporterFactory.TAG, message);
		}
	}
}
