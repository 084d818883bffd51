/*
 * Builds one analytics record for a mobile action and turns it into a protobuf PuluTobMobileAction
 * message. Callers fill the public string fields, then call getSentResult. That method first runs
 * initBasicParam to stamp the time, device, screen, config, user and sequence values. It then
 * copies every non-null field into a fresh builder. The stamping reads shared static state
 * (BiSdk.config, SdkConfig.trackParamProvider, the PuluSdkManager singleton) and advances a
 * sequence counter stored in SdkPreferences. parseCacheString goes the other way and rebuilds the
 * message from stored bytes.
 */
package com.zaltatro.protobuf.bean;

import app.event.TrackEvent;
import app.sdk.BiSdk;
import app.sdk.SdkConfig;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnelor.sdk.IPuluSdkProvider;
import com.zalnelor.sdk.PuluSdkManager;
import com.zalnelor.sdk.tool.IComTrackParamProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import sdk.core.AndroidUtils;
import sdk.core.AppContextHolder;
import sdk.core.Logger;
import device.SdkPreferences;

import events.BaseEvent;

import trace.AppContextRef;

public class PuluMobileEvent extends BaseEvent {

	/**
	 * 客户端日志时间，格式:yyyy-MM-dd HH:mm:ss.SSS，精确到毫秒
	 */
	public String client_time;
	/**
	 * SDK版本
	 */
	public String sdk_ver = "10110";
	/**
	 * APP版本
	 */
	public String tv;
	/**
	 * APP子版本
	 */
	public String subtv;
	/**
	 * 网络类型
	 */
	public String network_type;
	/**
	 * 手机厂商
	 */
	public String device_brand;
	/**
	 * 手机型号
	 */
	public String device_model;
	/**
	 * 分辨率
	 */
	public String screen_resolution;
	/**
	 * Android os版本
	 */
	public String os;
	/**
	 * 是否处于前台
	 */
	public String window_state;
	/**
	 * 包名
	 */
	public String appid;
	/**
	 * 软件渠道号
	 */
	public String channel;
	/**
	 * 事件ID
	 */
	public String event_id;

	/**
	 * Stores the id in event_id, the field getSentResult copies into the message as the event id.
	 */
	@Override
	public void setEventId(String eventId) {
		event_id = eventId;
	}

	/**
	 * 当前演奏用户id
	 */
	public String instrument_user;
	/**
	 * 用户等级
	 */
	public String opern_level_user;
	/**
	 * 页面名称
	 */
	public String page_sn;
	/**
	 * 灰度（0否 1是）
	 */
	public String is_gray;
	/**
	 * 比价平台
	 */
	public String kpid;
	/**
	 * 用户账号
	 */
	public String userid;
	/**
	 * 用户ID
	 */
	public String unique_id;
	/**
	 * 机器标识
	 */
	public String mid;
	/**
	 * Q36
	 */
	public String q36;
	/**
	 * Vip类型
	 */
	public String vip_type;
	/**
	 * 会话标识
	 */
	public String sid;
	/**
	 * 事件序列号 sdk层维护
	 */
	public String sequence_id;
	/** 
	 * 上报入口
	 */
	public String report_from;
	/** 
	 * 请求操作类型
	 */
	public String type;
	/** 
	 * 播放时长，单位为秒
	 */
	public String dur;
	
	/** 
	 * 是否自动登录
	 */
	public String is_auto_login;
	/** 
	 * 播放结束方式
	 */
	public String fs;
	/** 
	 * 系统关闭原因
	 */
	public String reason;
	/** 
	 * 点击来源
	 */
	public String ffrom;
	/**
	 * 跳转前引用
	 */
	public String refer_element_id;
	/** 
	 * 跳转前引用
	 */
	public String url;
	/** 
	 * 跳转前引用
	 */
	public String refer;
	/** 
	 * 弹窗id（弹窗标识不可空）
	 */
	public String popup_id;
	/**  
	 * 页面名称
	 */
	public String name;
	/** 
	 * 元素文本
	 */
	public String text;
	/** 
	 * 元素ID
	 */
	public String element_id;
	/** 
	 * 元素类型（元素标识不可空）
	 */
	public String element_type;
	/** 
	 * 元素位置
	 */
	public String sort_num;
	/** 
	 * 活动id
	 */
	public String activity_id;
	/** 
	 * 个性用户ID
	 */
	public String sn;
	/** 
	 * 混合音频ID
	 */
	public String mixsongid;
	/** 
	 * 缓存大小
	 */
	public String cache_status;
	/** 
	 * 媒体内容
	 */
	public String media_type;
	/** 
	 * 已播放时长
	 */
	public String media_dur;
	/** 
	 * 文件大小
	 */
	public String fo;
	/**
	 * dev_type through filter_tags have no field docs; like the other event fields, getSentResult
	 * copies each one unchanged when it is non-null.
	 */
	public String dev_type;
	public String search_id;
	public String cor_kw;
	public String is_semantic_search;
	public String filter_tags;
	/** 
	 * 是否预览（0否 1是）
	 */
	public String is_preview;
	/** 
	 * 专场id 
	 */
	public String special_id;
	/** 
	 * mv id
	 */
	public String mvid;
	/** 
	 * 表演者id
	 */
	public String opern_id;
	/** 
	 * 表演等级
	 */
	public String opern_level;
	/** 
	 * 乐器
	 */
	public String instrument;
	/** 
	 * 表演来源
	 */
	public String opern_source;
	/** 
	 * 表演类型
	 */
	public String opern_type;
	/** 
	 * 教唱标签分类
	 */
	public String song_tagid;
	/** 
	 * 教唱标签分类名称
	 */
	public String song_tagid_name;
	/** 
	 * 表演者副id
	 */
	public String sub_opern_id;
	/** 
	 * 作品上传者的用户（用户id）
	 */
	public String upload_userid;
	/** 
	 * 页面名称
	 */
	public String page;
	public String is_publish;
	/** 
	 * 完整乐谱
	 */
	public String pattern_status;
	/** 
	 * 和弦图片
	 */
	public String chord_chart;
	/** 
	 * 音质
	 */
	public String quality;
	/** 
	 * 效果器
	 */
	public String effect;
	/** 
	 * 是否后台运行
	 */
	public String is_background;
	/** 
	 * 添加到收藏目标
	 */
	public String collect_target;
	/** 
	 * 歌手id
	 */
	public String singer_id;
	/** 
	 * 作者id
	 */
	public String creator_id;
	/** 
	 * 云作品
	 */
	public String play_status;
	/** 
	 * 搜索关键字
	 */
	public String kw;
	/** 
	 * 来源tab_id
	 */
	public String tab_id;
	/** 
	 * 点击内容来源
	 */
	public String source;
	/** 
	 * 数字藏品
	 */
	public String content_type;
	/** 
	 * 数字藏品
	 */
	public String content_id;
	/** 
	 * 数字藏品
	 */
	public String content_name;
	/** 
	 * 数字藏品
	 */
	public String album_id;
	/** 
	 * 数字藏品展示出的其他数字藏品（当前点击所在feeds之外的其他数字藏品，可空）
	 */
	public String content_list;
	/** 
	 * 订单id
	 */
	public String order_id;
	/** 
	 * skuid
	 */
	public String sku_id;
	/** 
	 * sku类型
	 */
	public String sku_type;
	/** 
	 * 支付渠道
	 */
	public String payment_method;
	/** 
	 * 详过id
	 */
	public String sourceid;
	/** 
	 * 支付id
	 */
	public String payment_traceid;
	/**
	 * Carried as a plain string; nothing here checks or formats it as a number.
	 */
	public String price;
	/** 
	 * 外部活动相关扩展信息
	 */
	public String ext_info;
	/** 
	 * 外部用户相关扩展信息
	 */
	public String ext_user;
	/** 
	 * 外部商品相关扩展信息
	 */
	public String ext_goods;
	/** 
	 * 预留字段
	 */
	public String ex4;
	/** 
	 * 预留字段
	 */
	public String ex5;
	/** 
	 * 预留字段
	 */
	public String ex6;
	/** 
	 * 预留字段
	 */
	public String ex7;
	/** 
	 * 预留字段
	 */
	public String ex8;
	/** 
	 * 预留字段
	 */
	public String ex9;
	/** 
	 * 预留字段
	 */
	public String ex10;
	/** 
	 * 项目id
	 */
	public String bid;
	/** 
	 * 项目名称
	 */
	public String bname;
	/** 
	 * 产品id
	 */
	public String pid;
	/** 
	 * 产品名称
	 */
	public String pname;
	/** 
	 * 是否互动设备（0否，1是）
	 */
	public String device_type;
	/** 
	 * 当前用户是否为vip
	 */
	public String benefit_type;
	/** 
	 * 歌手名
	 */
	public String singer_name;
	
	/**
	 * 乐器连接是有线还是无线
	 */
	public String connect_type;

	/**
	 * Every instance reports the StarLinkAction event type to BaseEvent, so this type is fixed and
	 * is not set per event.
	 */
	public PuluMobileEvent() {
		super(TrackEvent.EventType.StarLinkAction);
	}

	/**
	 * Runs on every getSentResult call and overwrites client_time, network, device, screen, os,
	 * gray, kpid, appid, channel, mid, q36, sid and sequence_id, so caller values in those fields
	 * are replaced. Each call also advances the stored sequence counter, so building the same
	 * event twice uses two sequence numbers and two timestamps.
	 */
	private void initBasicParam(){

		Context context = AppContextHolder.getAppContext();

		long currentTimeMillis = System.currentTimeMillis();
		// A new formatter is made per call because SimpleDateFormat keeps mutable state that could
		// garble output if one instance were shared across threads. The pattern always yields 23
		// characters in the device's default time zone.
		client_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(currentTimeMillis));
		network_type = AndroidUtils.getNetworkType(context);
		// Build.BRAND and Build.MODEL are fixed platform constants, so these two values are the
		// same for every event on a device.
		device_brand = Build.BRAND;
		device_model = Build.MODEL;

		Context destContext = context == null ? AppContextHolder.getAppContext() : context;
		DisplayMetrics dm = destContext.getApplicationContext().getResources().getDisplayMetrics();
		int screenW = dm.widthPixels, screenH = dm.heightPixels;
		// Joins width and height with "*", so a 1080 by 2400 display gives "1080*2400".
		// DisplayMetrics follows the current orientation, so the same device in landscape reports
		// "2400*1080".
		screen_resolution = screenW + "*" + screenH;

		//获取手机操作系统版本
		os = Build.VERSION.RELEASE;

		int versionCode = SdkConfig.versionCode;

		// The boolean gray flag is encoded as the string "1" for true and "0" for false.
		is_gray = BiSdk.config.gray ? "1" : "0";
		kpid = BiSdk.config.kpid;
		appid = BiSdk.config.appId;
		channel = BiSdk.config.channel ;
		mid = BiSdk.config.mid;
		q36 = BiSdk.config.q36 ;

		// When a track-param provider is registered, its user id and uid replace any values set by
		// the caller. Without one, the fields keep whatever the caller set.
		userid = SdkConfig.trackParamProvider != null ? SdkConfig.trackParamProvider.getUserId() : userid;
		unique_id = SdkConfig.trackParamProvider != null ? SdkConfig.trackParamProvider.getUid() : unique_id;
		sid = BiSdk.config.sid;
		// 读取当前事件序列号后递增
		String sequenceId = "0";
		BiSdk.ContextRef contextRef = BiSdk.config.contextRef;
		if (contextRef != null) {
			// contextRef must be an AppContextRef; any other ContextRef implementation makes this
			// cast throw ClassCastException.
			AppContextRef appContextRef = (AppContextRef) contextRef;
			int sequenceNum = SdkPreferences.getInstance(appContextRef.context).preferences.getInt("traceSequenceNum", 0);
			SdkPreferences.getInstance(appContextRef.context).incrementTraceSequenceNum();
			sequenceId = "" + sequenceNum;
		}
		sequence_id = sequenceId;

		// 以下字段需要动态获取，跟随着对应的接口一起更新
		IComTrackParamProvider trackParamProvider = SdkConfig.trackParamProvider;
		IPuluSdkProvider puluSdkProvider = PuluSdkManager.getInstance().getPuluSdkProvider();
		// Both the track-param provider and the Pulu SDK provider must be present. If either is
		// null, none of the fields below are filled and they keep their caller-set values or stay
		// null.
		if(trackParamProvider != null && puluSdkProvider != null){
			// Appending "" turns the returned id into its string form, so 12 becomes "12".
			bid = puluSdkProvider.getBid() + "";
			bname = puluSdkProvider.getBName() ;
			pid = puluSdkProvider.getPid() + "";
			pname = puluSdkProvider.getPName() ;
			tv = trackParamProvider.getVersion();
			subtv = trackParamProvider.getSubVersion();
			// From here down, a value the caller already set wins; the provider only fills fields
			// that are still null.
			window_state = window_state == null ? trackParamProvider.getWindowState() : window_state;
			device_type = device_type == null ? trackParamProvider.getDeviceType() : device_type;
			// The provider's benefit type is turned into a string, so a value of 1 is sent as "1".
			benefit_type = benefit_type == null ? trackParamProvider.getBenefitType() + "" : benefit_type;
			connect_type = connect_type == null ? trackParamProvider.getConnectType() : connect_type;
			instrument_user = instrument_user == null ? trackParamProvider.getInstrumentUser() : instrument_user;
			opern_level_user = opern_level_user == null ? trackParamProvider.getOpernLevelUser() : opern_level_user;
			unique_id = unique_id == null ? trackParamProvider.getUid() : unique_id;
			userid = userid == null ? trackParamProvider.getUserId() : userid;
		}
	}

	/**
	 * Rebuilds a message from serialized bytes, such as a cached copy of getSentResult's output.
	 * On malformed input it throws a RuntimeException that wraps the parse error when
	 * Logger.debugEnabled is on, and otherwise returns null. Callers must therefore handle a null
	 * result.
	 */
	public static PuluTobMobileActionVo.PuluTobMobileAction parseCacheString(byte[] bytes){
		try {
			return PuluTobMobileActionVo.PuluTobMobileAction.parseFrom(bytes);
		} catch (InvalidProtocolBufferException e) {
			if(Logger.debugEnabled)
				throw new RuntimeException(e);
		}
		return null;
	}

	/**
	 * Returns a new message on each call. initBasicParam runs before any field is copied, so the
	 * stamped values are the ones sent. Each copy is guarded by a null check because
	 * protobuf-java's generated string setters throw NullPointerException on null. Fields left
	 * null are simply not set in the message.
	 */
	@Override
	public GeneratedMessageV3 getSentResult() {
		PuluTobMobileActionVo.PuluTobMobileAction.Builder result = PuluTobMobileActionVo.PuluTobMobileAction.newBuilder();
		// This must stay ahead of the copies below. If it ran later, the time, device, sequence
		// and provider fields would be sent empty or left over from the previous call.
		initBasicParam();
		if(client_time != null)
			result.setClientTime(client_time); //客户端日志时间
		if(tv != null)
			result.setTv(tv);
		if(subtv != null)
			result.setSubtv(subtv);
		if(network_type != null)
			result.setNetworkType(network_type);
		if(device_brand != null)
			result.setDeviceBrand(device_brand);
		if(device_model != null)
			result.setDeviceModel(device_model);
		if(screen_resolution != null)
			result.setScreenResolution(screen_resolution);
		if(os != null)
			result.setOs(os);
		if(window_state != null)
			result.setWindowState(window_state);
		if(appid != null)
			result.setAppid(appid);
		if(channel != null)
			result.setChannel(channel);
		if(event_id != null)
			result.setEventId(event_id);
		if(instrument_user != null)
			result.setInstrumentUser(instrument_user); //当前演奏用户id
		if(opern_level_user != null)
			result.setOpernLevelUser(opern_level_user); //用户等级
		if(page_sn != null)
			result.setPageSn(page_sn);
		if(is_gray != null)
			result.setIsGray(is_gray);
		if(kpid != null)
			result.setKpid(kpid);
		if(userid != null)
			result.setUserid(userid);
		if(unique_id != null)
			result.setUniqueId(unique_id);
		if(mid != null)
			result.setMid(mid);
		if(q36 != null)
			result.setQ36(q36);
		if(vip_type != null)
			result.setVipType(vip_type);
		if(sid != null)
			result.setSid(sid);
		if(sequence_id != null)
			result.setSequenceId(sequence_id);
		if(report_from != null)
			result.setReportFrom(report_from); //上报入口
		if(type != null)
			result.setType(type); // 请求操作类型
		if(dur != null)
			result.setDur(dur); // 播放时长，单位为秒

		if(is_auto_login != null)
			result.setIsAutoLogin(is_auto_login); // 是否自动登录
		if(fs != null)
			result.setFs(fs); // 播放结束方式
		if(reason != null)
			result.setReason(reason); // 系统关闭原因
		if(ffrom != null)
			result.setFfrom(ffrom); // 点击来源
		if(refer_element_id != null)
			result.setReferElementId(refer_element_id); // 跳转前引用
		if(url != null)
			result.setUrl(url); // 跳转前引用
		if(refer != null)
			result.setRefer(refer); // 跳转前引用
		if(popup_id != null)
			result.setPopupId(popup_id); // 弹窗id（弹窗标识不可空）
		if(name != null)
			result.setName(name); // 页面名称
		if(text != null)
			result.setText(text); // 元素文本
		if(element_id != null)
			result.setElementId(element_id); // 元素ID
		if(element_type != null)
			result.setElementType(element_type); // 元素类型（元素标识不可空）
		if(sort_num != null)
			result.setSortNum(sort_num); // 元素位置
		if(activity_id != null)
			result.setActivityId(activity_id); // 活动id
		if(sn != null)
			result.setSn(sn); // 个性用户ID
		if(mixsongid != null)
			result.setMixsongid(mixsongid); // 混合音频ID
		if(cache_status != null)
			result.setCacheStatus(cache_status); // 缓存大小
		if(media_type != null)
			result.setMediaType(media_type); // 媒体内容
		if(media_dur != null)
			result.setMediaDur(media_dur); // 已播放时长
		if(fo != null)
			result.setFo(fo); // 文件大小
		if(dev_type != null)
			result.setDevType(dev_type);
		if(search_id != null)
			result.setSearchId(search_id);

		if(cor_kw != null)
			result.setCorKw(cor_kw);
		if(is_semantic_search != null)
			result.setIsSemanticSearch(is_semantic_search);
		if(filter_tags != null)
			result.setFilterTags(filter_tags);
		if(is_preview != null)
			result.setIsPreview(is_preview); // 是否预览（0否 1是）
		if(special_id != null)
			result.setSpecialId(special_id); // 专场id
		if(mvid != null)
			result.setMvid(mvid); // mv id
		if(opern_id != null)
			result.setOpernId(opern_id); // 表演者id
		if(opern_level != null)
			result.setOpernLevel(opern_level); // 表演等级
		if(instrument != null)
			result.setInstrument(instrument); // 乐器
		if(opern_source != null)
			result.setOpernSource(opern_source); // 表演来源
		if(opern_type != null)
			result.setOpernType(opern_type); // 表演类型
		if(song_tagid != null)
			result.setSongTagid(song_tagid); // 教唱标签分类
		if(song_tagid_name != null)
			result.setSongTagidName(song_tagid_name); // 教唱标签分类名称
		if(sub_opern_id != null)
			result.setSubOpernId(sub_opern_id); // 表演者副id
		if(upload_userid != null)
			result.setUploadUserid(upload_userid); // 作品上传者的用户（用户id）
		if(page != null)
			result.setPage(page); // 页面名称
		if(is_publish != null)
			result.setIsPublish(is_publish);
		if(pattern_status != null)
			result.setPatternStatus(pattern_status); // 完整乐谱
		if(chord_chart != null)
			result.setChordChart(chord_chart); // 和弦图片
		if(quality != null)
			result.setQuality(quality); // 音质
		if(effect != null)
			result.setEffect(effect); // 效果器
		if(is_background != null)
			result.setIsBackground(is_background); // 是否后台运行
		if(collect_target != null)
			result.setCollectTarget(collect_target); // 添加到收藏目标
		if(singer_id != null)
			result.setSingerId(singer_id); // 歌手id
		if(creator_id != null)
			result.setCreatorId(creator_id); // 作者id
		if(play_status != null)
			result.setPlayStatus(play_status); // 云作品
		if(kw != null)
			result.setKw(kw); // 搜索关键字
		if(tab_id != null)
			result.setTabId(tab_id); // 来源tab_id
		if(source != null)
			result.setSource(source); // 点击内容来源
		if(content_type != null)
			result.setContentType(content_type); // 数字藏品
		if(content_id != null)
			result.setContentId(content_id); // 数字藏品
		if(content_name != null)
			result.setContentName(content_name); // 数字藏品
		if(album_id != null)
			result.setAlbumId(album_id); // 数字藏品
		if(content_list != null)
			result.setContentList(content_list); // 数字藏品展示出的其他数字藏品（当前点击所在feeds之外的其他数字藏品，可空）
		if(order_id != null)
			result.setOrderId(order_id); // 订单id
		if(sku_id != null)
			result.setSkuId(sku_id); // skuid
		if(sku_type != null)
			result.setSkuType(sku_type); // sku类型
		if(payment_method != null)
			result.setPaymentMethod(payment_method); // 支付渠道
		if(sourceid != null)
			result.setSourceid(sourceid); // 详过id
		if(payment_traceid != null)
			result.setPaymentTraceid(payment_traceid); // 支付id
		if(price != null)
			result.setPrice(price);
		if(ext_info != null)
			result.setExtInfo(ext_info); // 外部活动相关扩展信息
		if(ext_user != null)
			result.setExtUser(ext_user); // 外部用户相关扩展信息
		if(ext_goods != null)
			result.setExtGoods(ext_goods); // 外部商品相关扩展信息
		if(ex4 != null)
			result.setEx4(ex4); // 预留字段
		if(ex5 != null)
			result.setEx5(ex5); // 预留字段
		if(ex6 != null)
			result.setEx6(ex6); // 预留字段
		if(ex7 != null)
			result.setEx7(ex7); // 预留字段
		if(ex8 != null)
			result.setEx8(ex8); // 预留字段
		if(ex9 != null)
			result.setEx9(ex9); // 预留字段
		if(ex10 != null)
			result.setEx10(ex10); // 预留字段

		// sdk_ver starts as "10110", so it is always sent unless a caller sets it to null.
		if(sdk_ver != null)
			result.setSdkVer(sdk_ver);
		if(bid != null)
			result.setBid(bid);
		if(bname != null)
			result.setBname(bname);
		if(pid != null)
			result.setPid(pid);
		if(pname != null)
			result.setPname(pname);
		// device_type, benefit_type and connect_type may come from the provider fill in
		// initBasicParam when the caller left them null.
		if(device_type != null)
			result.setDeviceType(device_type);
		if(benefit_type != null)
			result.setBenefitType(benefit_type);
		if(singer_name != null)
			result.setSingerName(singer_name);
		if(connect_type != null)
			result.setConnectType(connect_type);

		// build() makes an immutable message from the builder. Later changes to this event's
		// fields do not affect a message already returned.
		return result.build();
	}
}
