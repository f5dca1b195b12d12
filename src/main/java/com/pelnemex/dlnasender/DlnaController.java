/*
 * Controls one UPnP/DLNA media renderer through Cling. connect() binds a DeviceInfo and its
 * Device, setDataSource() prepares a MediaInfo's URLs, and startPlayback() sends SetAVTransportURI
 * with hand-built DIDL-Lite metadata and then chains into play(). Each other command finds the
 * AVTransport or RenderingControl service on the bound device, runs guard checks, wraps a Cling
 * action callback and passes it to the shared control point through executeAction(). A cached
 * currentState, mirrored into deviceInfo, lets play, pause and stop report success without a
 * network call when the renderer is already in the target state. It also makes the
 * checkService-guarded commands fail until connect() has moved the state off -1. Every action
 * failure sets the error state and translates UPnP error codes into the callback's numeric codes.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;
import com.pelnemex.dlnasender.api.util.Util;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.pelnemex.wxcastcommonlib.utils.AESUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.item.AudioItem;
import org.fourthline.cling.support.model.item.ImageItem;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.GetMute;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

public class DlnaController {
    /**
     * Tag passed to every WXCastLog call in this class.
     */
    private static final String TAG = "c";

    /**
     * Used by setDataSource to resolve URIs through DLNAManager.resolveUri and checked first by
     * connect(); destroy() sets it to null.
     */
    protected Context context;

    /**
     * These are the standard UDA service types that device.findService looks up. They are created
     * once in the constructor. destroy() nulls the first two but leaves connectionManagerType set.
     */
    protected ServiceType avTransportType;
    protected ServiceType renderingControlType;
    protected ServiceType connectionManagerType;

    /**
     * The media last accepted by setDataSource. It is also what findMediaInfo returns when
     * mediaInfoList is empty, and the first place findMediaUrl searches for a non-empty id.
     */
    protected MediaInfo mediaInfo;
    /**
     * The URL chosen by setDataSource: the one whose own ID equals defaultMediaID, otherwise the
     * first URL of the media.
     */
    protected MediaInfo.MediaUrl currentMediaUrl;
    /**
     * This class only reads the list; callers fill it through getMediaInfoList(). Being
     * copy-on-write, the loops in findMediaInfo and findMediaUrl iterate over a snapshot and don't
     * throw ConcurrentModificationException if another thread changes the list meanwhile.
     */
    protected final List<MediaInfo> mediaInfoList = new CopyOnWriteArrayList<>();

    /**
     * Set by connect(). Its state and connected flag are updated alongside currentState by
     * connect, the action callbacks and destroy.
     */
    protected DeviceInfo deviceInfo;
    /**
     * The Cling device taken from deviceInfo.getDevice(). Every command checks it first through
     * isDeviceNull and returns silently when it is null.
     */
    protected Device device;
    /**
     * Taken from the DLNAManager singleton when the controller is built. If it is null, connect()
     * reports 2001 and executeAction reports 3101.
     */
    protected AndroidUpnpService upnpService;

    // -1 unknown, 0 connected, 1 playing, 2 paused, 3 stopped, 5 error, 6 destroyed
    private int currentState = -1;

    /**
     * -1 means no known position; setDataSource resets it to -1 whenever new media is accepted.
     */
    protected long currentPosition = -1;

    protected long duration = -1;

    /**
     * Receives onConnect from connect() with 2000 on success or 2001 to 2003 on failure, and
     * onDisconnect with 2100 from destroy().
     */
    public DLNADeviceConnectListener connectListener;

    /**
     * The UPnP service is read from DLNAManager only here. A controller built before the manager
     * holds a service keeps null, and connect() then reports 2001.
     */
    public DlnaController(Context context) {
        this.context = context;
        this.avTransportType = new UDAServiceType("AVTransport");
        this.renderingControlType = new UDAServiceType("RenderingControl");
        this.connectionManagerType = new UDAServiceType("ConnectionManager");
        this.upnpService = DLNAManager.getInstance().upnpService;
    }

    /**
     * Sends RenderingControl SetVolume. It goes through checkService only, so unlike play, pause
     * and stop it never returns early on the cached state. Success leaves currentState unchanged,
     * while failure sets it to 5.
     */
    protected final void setVolume(long volume, final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }

        final Service control = device.findService(renderingControlType);
        if (checkService(control, callback)) {
            return;
        }

        // The anonymous subclass of Cling's SetVolume adds the error mapping and forwards success
        // to the caller's callback. Cling invokes both on its own threads.
        ActionCallback actionCallback = new SetVolume(control, volume) {

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                // Any failed action, even a volume change, marks both the controller and the
                // DeviceInfo as state 5.
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    // The result is picked in order. With no UpnpResponse the code is 3102. With a
                    // response but no invocation it is 3103. Otherwise the invocation's UPnP error
                    // code decides.
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            // The mapping is 401 to 3107, 402 to 3108 and 501 to 3109. Any other
                            // code becomes 3108 if it equals ErrorCode.INVALID_ARGS and 3103
                            // otherwise. For example, a renderer answering 501 gives
                            // onFailure(invocation, 3109, defaultMsg). Every action in this class
                            // repeats this same mapping.
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // Reports success to the caller; the volume value is not cached anywhere in this
                // class.
                callback.onSuccess(invocation);
            }
        };

        executeAction(actionCallback, callback);
    }

    /**
     * TextUtils.htmlEncode replaces &, <, >, double quote and apostrophe with entities. A null
     * input stays null, and the %s formats in buildDidlMetadata then print it as the text null.
     */
    private static String escapeXml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * This builds the DIDL-Lite XML by hand with String.format. Only the creator has '<' and '>'
     * replaced, with "_" (for example "<b>" becomes "_b_"). The title and resource URI are
     * XML-escaped, and the IDs go in as they are.
     */
    private static String buildDidlMetadata(DIDLObject item) {
        StringBuilder metadata = new StringBuilder();
        // Fixed XML declaration and DIDL-Lite root with the DIDL-Lite, dc, upnp and dlna
        // namespaces. Everything appended after it must be closed by the final
        // </item></DIDL-Lite>.
        metadata.append(
                "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?><DIDL-Lite"
                        + " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                        + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                        + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                        + " xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">");

        // Mandatory fields

        metadata.append(
                String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                        item.getId(),
                        item.getParentID(),
                        (item.isRestricted() ? "1" : "0")
                ));

        // An item with no title produces the literal text null inside dc:title.
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXml(item.getTitle())));
        // A null creator is not replaced and is formatted as the text null. startPlayback always
        // passes "unknow", which contains no angle brackets.
        String artist = item.getCreator();
        if (artist != null)
            artist = artist.replaceAll("<", "_").replaceAll(">", "_");
        metadata.append(
                String.format("<upnp:artist>%s</upnp:artist>",
                        artist
                ));
        // getClazz() must be non-null. For the Cling item types built in startPlayback it carries
        // the subtype's class, such as object.item.videoItem for a VideoItem.
        metadata.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()));
        // dc:date holds the time the metadata is built, in the default time zone with no offset,
        // not a date taken from the media. A new SimpleDateFormat is created on each call.
        metadata.append(String.format("<dc:date>%s</dc:date>", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));

        // Only a VideoItem carries decryption values. Each one is added as its own wx: element
        // only when non-empty, and its text is inserted as it stands.
        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            if (!TextUtils.isEmpty(videoItem.getDecryptIV())) {
                metadata.append(String.format("<wx:decryptIV>%s</wx:decryptIV>", videoItem.getDecryptIV()));
            }
            if (!TextUtils.isEmpty(videoItem.getDecryptKey())) {
                metadata.append(String.format("<wx:decryptKey>%s</wx:decryptKey>", videoItem.getDecryptKey()));
            }
        }

        // Only the first resource is written, and an item without one gets no res element at all.
        Res resource = item.getFirstResource();
        if (resource != null) {
            ProtocolInfo pi = resource.getProtocolInfo();
            metadata.append(
                    String.format("<res %s %s %s>",

                            (pi != null ?
                                    String.format("protocolInfo=\"%s:%s:%s:%s\"",
                                            pi.getProtocol(),
                                            pi.getNetwork(),
                                            pi.getContentFormatMimeType(),
                                            pi.getAdditionalInfo()) : ""),

                            (resource.getResolution() != null && resource.getResolution().length() > 0 ?
                                    String.format("resolution=\"%s\"", resource.getResolution()) : ""),

                            (resource.getDuration() != null && resource.getDuration().length() > 0 ?
                                    String.format("duration=\"%s\"", resource.getDuration()) : "")
                    )
            );
            // The URI is entity-escaped, so a query like a=1&b=2 is written as a=1&amp;b=2 inside
            // the res element.
            metadata.append(escapeXml(resource.getValue()));

            metadata.append("</res>");
        }

        metadata.append("</item></DIDL-Lite>");
        // The whole metadata string is logged at debug level before it is returned.
        WXCastLog.d(TAG, metadata.toString());
        return metadata.toString();
    }

    /**
     * Returns true when the caller must stop. Either the cached state already equals the target,
     * which is reported as onSuccess(null) with no network call, or checkService failed. Example:
     * pause() while currentState is 2 calls onSuccess(null) and sends nothing to the renderer.
     */
    private boolean checkState(int state, Service avService, DLNAControlCallback callback) {

        WXCastLog.d(TAG, "currentState:" + currentState + " expectState:" + state);

        if (currentState == state) {
            callback.onSuccess(null);
            return true;
        }
        return checkService(avService, callback);
    }

    /**
     * Returns true, meaning stop, after reporting 3105 when no connect() has set a state yet, or
     * 3106 when the device lacks the service. The state test runs first, so an unconnected
     * controller reports 3105 even if the service is also missing. A null callback is allowed
     * here.
     */
    private boolean checkService(Service avtService, DLNAControlCallback callback) {

        if (currentState == -1) {
            if (null != callback) {
                callback.onFailure(null, 3105, "currentState == UNKNOWN !!!");
            }
            return true;
        }

        if (null == avtService) {
            if (null != callback) {
                callback.onFailure(null, 3106, "avtService == null !!!");
            }
            return true;
        }

        return false;
    }

    /**
     * Returns false when there is no device, the device lacks the service type, or the service has
     * no action with exactly that name.
     */
    private boolean hasActionOnService(ServiceType type, String actionName) {
        if (isDeviceNull()) {
            return false;
        }
        Service service = device.findService(type);
        if (service != null) {
            Action action = service.getAction(actionName);
            if (action != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The URI alone decides: Util.getType classifies it, and pictures, unknown types and empty
     * URIs are not playable. mediaUrl itself must be non-null.
     */
    protected static boolean isPlayableUrl(MediaInfo.MediaUrl mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl.getUri())) {
            return false;
        }
        final Constant.MediaType type = Util.getType(mediaUrl.getUri());
        return (type != Constant.MediaType.PIC && type != Constant.MediaType.UNKNOWN);
    }

    /**
     * Commands that see true here return without calling their callback, so the caller gets no
     * result at all.
     */
    private boolean isDeviceNull() {
        if (device == null) {
            WXCastLog.e(TAG, "device is null !!!");
            return true;
        }
        return false;
    }

    /**
     * Valid means a non-null MediaInfo with at least one URL; the URLs themselves are not
     * inspected.
     */
    protected static boolean isMediaInfoValid(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            WXCastLog.e(TAG, "mediaInfo is null !!!");
            return false;
        }

        if (mediaInfo.getMediaUrls() == null || mediaInfo.getMediaUrls().size() <= 0) {
            WXCastLog.e(TAG, "mediaInfo urls is error !!!");
            return false;
        }

        return true;
    }

    /**
     * When mediaInfoList is empty, the current mediaInfo is returned without comparing any IDs.
     * Otherwise only the list is searched, by media ID, and the current mediaInfo is not
     * consulted. Media known only through setDataSource therefore resolves just while the list is
     * empty.
     */
    protected final MediaInfo findMediaInfo(MediaInfo.MediaUrl mediaUrl) {
        if (mediaUrl == null) {
            WXCastLog.e(TAG, "getMediaInfo is null! mediaUrl is null");
            return null;
        }

        // An empty list returns the current media, which may itself be null before setDataSource.
        if (mediaInfoList.size() == 0) {
            return mediaInfo;
        }

        // The loop variable shadows the mediaInfo field. The first list entry holding a URL with
        // the same media ID wins, and invalid entries are skipped.
        for (MediaInfo mediaInfo : mediaInfoList) {
            if (!isMediaInfoValid(mediaInfo)) {
                continue;
            }
            for (MediaInfo.MediaUrl url : mediaInfo.getMediaUrls()) {
                if (url.getMediaID().equals(mediaUrl.getMediaID())) {
                    return mediaInfo;
                }
            }
        }

        WXCastLog.e(TAG, "getMediaInfo is null! mediaUrl:" + mediaUrl);
        return null;
    }

    /**
     * Returns the first URL whose resolution is the same enum constant as requested, else the
     * first URL. For media with URLs at two resolutions and a request for a third, that is index
     * 0. Null is returned only for invalid media.
     */
    protected static MediaInfo.MediaUrl getMediaUrl(MediaInfo mediaInfo,  Constant.Resolution resolution) {
        if (isMediaInfoValid(mediaInfo)) {
            for (MediaInfo.MediaUrl mediaUrl : mediaInfo.getMediaUrls()) {
                if (mediaUrl.getResolution() == resolution) {
                    return mediaUrl;
                }
            }

            return mediaInfo.getMediaUrls().get(0);
        }

        return null;
    }

    /**
     * Hands out the live list itself, which is how callers populate the entries that findMediaInfo
     * and findMediaUrl search.
     */
    public final List<MediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    /**
     * An empty or null id returns the first URL of the current media. Otherwise the current media
     * is searched first and then each valid list entry, and the first ID match wins. So an ID
     * present both in the current media and in the list resolves to the current media's URL. Null
     * is returned when nothing matches.
     */
    protected final MediaInfo.MediaUrl findMediaUrl(String id) {

        if (TextUtils.isEmpty(id)) {
            if (isMediaInfoValid(mediaInfo)) {
                return mediaInfo.getMediaUrls().get(0);
            }
        } else {
            if (isMediaInfoValid(mediaInfo)) {
                for (MediaInfo.MediaUrl url : mediaInfo.getMediaUrls()) {
                    if (id.equals(url.getMediaID())) {
                        return url;
                    }
                }
            }

            if (mediaInfoList.size() > 0) {
                for (MediaInfo mediaInfo : mediaInfoList) {
                    if (!isMediaInfoValid(mediaInfo)) {
                        continue;
                    }
                    for (MediaInfo.MediaUrl url : mediaInfo.getMediaUrls()) {
                        if (id.equals(url.getMediaID())) {
                            return url;
                        }
                    }
                }
            }
        }

        WXCastLog.e(TAG, "getMediaUrl is null !!!");

        return null;
    }

    /**
     * State 6 and onDisconnect are published before any reference is cleared, so the listener
     * still receives the DeviceInfo. Afterwards device is null, so every command returns at
     * isDeviceNull. mediaInfoList and connectionManagerType are left untouched.
     */
    public void destroy() {
        WXCastLog.i(TAG, "destroy");
        currentState = 6;
        if (deviceInfo != null) {
            deviceInfo.setState(6);
            deviceInfo.setConnected(false);
        }

        if (connectListener != null) {
            connectListener.onDisconnect(deviceInfo, 2100);
        }
        upnpService = null;
        connectListener = null;
        deviceInfo = null;
        device = null;
        mediaInfo = null;
        currentMediaUrl = null;
        avTransportType = null;
        renderingControlType = null;
        context = null;
    }

    /**
     * The action name is routed to a service type by membership in the ServiceActions sets,
     * checked in the order AVTransport, RenderingControl, ConnectionManager. A name in none of
     * them returns false without looking at the device.
     */
    public final boolean hasAction(String action) {
        WXCastLog.d(TAG, "hasAction : " + action);
        ServiceType serviceType;
        if (ServiceActions.AV_TRANSPORT_ACTIONS.contains(action)) {
            serviceType = avTransportType;
        } else if (ServiceActions.RENDERING_CONTROL_ACTIONS.contains(action)) {
            serviceType = renderingControlType;
        } else if (ServiceActions.CONNECTION_MANAGER_ACTIONS.contains(action)) {
            serviceType = connectionManagerType;
        } else {
            return false;
        }
        return hasActionOnService(serviceType, action);
    }

    /**
     * When the cached state is already 1, this reports success without sending Play. It also runs
     * as the second step of startPlayback.
     */
    protected final void play(DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        final Service avtService = device.findService(avTransportType);
        if (checkState(1, avtService, callback)) {
            return;
        }
        ActionCallback actionCallback = new org.fourthline.cling.support.avtransport.callback.Play(avtService) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // currentState changes before the callback runs, but deviceInfo is updated only
                // after it. Code inside onSuccess therefore still sees the previous DeviceInfo
                // state.
                currentState = 1;
                callback.onSuccess(invocation);
                if (deviceInfo != null) {
                    deviceInfo.setState(1);
                }
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());

                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }

        };

        executeAction(actionCallback, callback);
    }

    /**
     * seekTime is passed unchanged to Cling's Seek, which targets relative time (REL_TIME), so a
     * value such as 00:01:30 is expected. There is no cached-state shortcut, and success leaves
     * currentState as it was.
     */
    protected final void seek(final String seekTime, final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        final Service avtService = device.findService(avTransportType);

        if (checkService(avtService, callback)) {
            return;
        }

        ActionCallback actionCallback = new Seek(avtService, seekTime) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                callback.onSuccess(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };

        executeAction(actionCallback, callback);
    }

    /**
     * Every command ends here. With no UPnP service it reports 3101 and sends nothing. Otherwise
     * Cling's control point runs the action asynchronously, so success, received and failure
     * arrive later on Cling's threads rather than the caller's.
     */
    protected final void executeAction(ActionCallback actionCallback, DLNAControlCallback controlCallback) {
        if (upnpService == null) {
            WXCastLog.e(TAG, "AndroidUPnpService is null");
            if (controlCallback != null) {
                controlCallback.onFailure(null, 3101, "AndroidUPnpService is null !");
            }
            return;
        }
        upnpService.getControlPoint().execute(actionCallback);
    }

    /**
     * Sends Pause unless the cached state is already 2, in which case it reports success at once.
     */
    protected final void pause(DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        final Service avtService = device.findService(avTransportType);

        if (checkState(2, avtService, callback)) {
            return;
        }

        ActionCallback actionCallback = new Pause(avtService) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // As with play, currentState is set before the callback and deviceInfo after it.
                currentState = 2;
                callback.onSuccess(invocation);
                if (deviceInfo != null) {
                    deviceInfo.setState(2);
                }
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };

        executeAction(actionCallback, callback);
    }

    /**
     * Sends Stop unless the cached state is already 3, in which case it reports success at once.
     */
    protected final void stop(DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        final Service avtService = device.findService(avTransportType);

        if (checkState(3, avtService, callback)) {
            return;
        }

        ActionCallback actionCallback = new Stop(avtService) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // State 3 here also serves as the value startPlayback sets before chaining into
                // play.
                currentState = 3;
                callback.onSuccess(invocation);
                if (deviceInfo != null) {
                    deviceInfo.setState(3);
                }
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };

        executeAction(actionCallback, callback);
    }

    /**
     * The volume arrives only through onReceived. success() does not call onSuccess, so callers of
     * getVolume never get an onSuccess.
     */
    protected final void getVolume(final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        Service renderingService = device.findService(renderingControlType);
        if (checkService(renderingService, callback)) {
            return;
        }

        ActionCallback actionCallback = new GetVolume(renderingService) {
            @Override
            public void received(ActionInvocation actionInvocation, int i) {
                // Cling's GetVolume calls received with the renderer's current volume parsed as an
                // int.
                callback.onReceived(actionInvocation, i);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);

            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };
        executeAction(actionCallback, callback);
    }

    /**
     * Sends RenderingControl SetMute. Only failure touches currentState, setting it to 5.
     */
    protected final void setMute(boolean mute, final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        Service renderingService = device.findService(renderingControlType);
        if (checkService(renderingService, callback)) {
            return;
        }

        ActionCallback actionCallback = new SetMute(renderingService, mute) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                callback.onSuccess(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }

        };
        executeAction(actionCallback, callback);
    }

    /**
     * There is no success override. received() reports onSuccess and then onReceived with the mute
     * flag, so callers get both in that order.
     */
    protected final void getMute(final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        Service renderingService = device.findService(renderingControlType);
        if (checkService(renderingService, callback)) {
            return;
        }
        ActionCallback actionCallback = new GetMute(renderingService) {
            @Override
            public void received(ActionInvocation actionInvocation, boolean mute) {
                callback.onSuccess(actionInvocation);
                callback.onReceived(actionInvocation, mute);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }

        };
        executeAction(actionCallback, callback);
    }

    /**
     * Cling's GetPositionInfo parses the response inside super.success and calls received from
     * there. The caller therefore gets onReceived with the PositionInfo first and onSuccess
     * second.
     */
    protected final void getPositionInfo(final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        Service avService = device.findService(avTransportType);
        if (checkService(avService, callback)) {
            return;
        }
        ActionCallback actionCallback = new GetPositionInfo(avService) {
            @Override
            public void received(ActionInvocation actionInvocation, PositionInfo positionInfo) {
                callback.onReceived(actionInvocation, positionInfo);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                callback.onSuccess(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };
        executeAction(actionCallback, callback);
    }

    /**
     * Only received is overridden, so a successful query yields onReceived with the TransportInfo
     * and no onSuccess.
     */
    protected final void getTransportInfo(final DLNAControlCallback callback) {
        if (isDeviceNull()) {
            return;
        }
        Service avService = device.findService(avTransportType);
        if (checkService(avService, callback)) {
            return;
        }
        ActionCallback actionCallback = new GetTransportInfo(avService) {
            @Override
            public void received(ActionInvocation actionInvocation, TransportInfo transportInfo) {
                callback.onReceived(actionInvocation, transportInfo);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }
        };
        executeAction(actionCallback, callback);
    }

    /**
     * Result codes are 2002 with no context, 2003 with no device in the DeviceInfo, 2001 with no
     * UPnP service and 2000 on success. deviceInfo and device are stored before the checks, so
     * they stay set even after a 2003 or 2001 result. Only success sets state 0, which lets
     * checkService-guarded commands run.
     */
    public final void connect(final DeviceInfo deviceInfo) {
        WXCastLog.i(TAG, "connect");
        if (context == null) {
            WXCastLog.e(TAG, "context is null !!!");
            connectListener.onConnect(deviceInfo, 2002);
            return;
        }
        this.deviceInfo = deviceInfo;
        this.device = deviceInfo.getDevice();
        if (isDeviceNull()) {
            connectListener.onConnect(deviceInfo, 2003);
            return;
        }
        if (upnpService != null) {
            currentState = 0;
            this.deviceInfo.setState(0);
            this.deviceInfo.setConnected(true);
            if (connectListener != null) {
                connectListener.onConnect(this.deviceInfo, 2000);
            }
        } else {
            if (connectListener != null) {
                connectListener.onConnect(this.deviceInfo, 2001);
            }
        }
    }

    /**
     * Invalid media is ignored and the previous source kept. Otherwise the passed MediaInfo's URLs
     * are modified in place. Each URL gets its decryption values replaced, its URI resolved, an ID
     * if missing and a media type if unknown. The current media and URL are then chosen.
     */
    public final void setDataSource(MediaInfo mediaInfo, String defaultMediaID) {
        if (!isMediaInfoValid(mediaInfo)) {
            return;
        }
        // The old source is cleared before the loop, and the new mediaInfo is stored only at the
        // end, after every URL has been rewritten.
        this.mediaInfo = null;
        currentMediaUrl = null;
        currentPosition = -1;
        for (MediaInfo.MediaUrl mediaUrl : mediaInfo.getMediaUrls()) {
            // The IV, and below it the key, is replaced by AESUtils.encrypt's result. That
            // replaced value is what startPlayback later copies into the VideoItem and the DIDL
            // metadata.
            if (!TextUtils.isEmpty(mediaUrl.getDecryptIV())) {
                String iv = AESUtils.encrypt(mediaUrl.getDecryptIV());
                mediaUrl.setDecryptIV(iv);
            }

            if (!TextUtils.isEmpty(mediaUrl.getDecryptKey())) {
                String key = AESUtils.encrypt(mediaUrl.getDecryptKey());
                mediaUrl.setDecryptKey(key);
            }

            // The URI is resolved before an ID is generated, so a generated ID is based on the
            // resolved URI.
            mediaUrl.setUri(DLNAManager.resolveUri(context, mediaUrl.getUri()));

            if (TextUtils.isEmpty(mediaUrl.getMediaID())) {
                // A URL without an ID gets the Base64 of its URI bytes, with NO_WRAP so there are
                // no line breaks. Such generated IDs are never compared with defaultMediaID. Only
                // URLs that came with their own ID can become currentMediaUrl by matching it.
                mediaUrl.setMediaID(Base64.encodeToString(mediaUrl.getUri().getBytes(), Base64.NO_WRAP));
            } else {
                if (defaultMediaID != null && defaultMediaID.equals(mediaUrl.getMediaID())) {
                    currentMediaUrl = mediaUrl;
                }
            }

            // An explicit media type is kept; only UNKNOWN is replaced by the type Util.getType
            // derives from the resolved URI.
            if (mediaUrl.getMediaType() == Constant.MediaType.UNKNOWN) {
                mediaUrl.setMediaType(Util.getType(mediaUrl.getUri()));
            }
        }

        // With no ID match, or a null defaultMediaID, the first URL becomes current;
        // isMediaInfoValid guaranteed there is one.
        if (currentMediaUrl == null) {
            currentMediaUrl = mediaInfo.getMediaUrls().get(0);
        }

        this.mediaInfo = mediaInfo;

        WXCastLog.d(TAG, "setDataSource :" + this.mediaInfo.getMediaName()
            + ", id:" + this.currentMediaUrl.getMediaID()
            + ", resolution:" + this.currentMediaUrl.getResolution());
    }

    public final MediaInfo.MediaUrl getCurrentMediaUrl() {
        return currentMediaUrl;
    }

    /**
     * Pushes one URL to the renderer and, if the renderer accepts it, continues into play() with
     * the same callback. Unlike the other commands it has no cached-state guard of its own.
     * Failures are checked in this order: 3003 for an unknown media type, 3001 for a missing
     * AVTransport service, 3002 for a null URL. A null device returns without any callback.
     */
    public final void startPlayback(MediaInfo.MediaUrl mediaUrl, final DLNAControlCallback callback) {
        WXCastLog.d(TAG, "start");
        if (isDeviceNull()) {
            return;
        }

        WXCastLog.d(TAG, "pushMediaToRender");
        Res res;
        // metadata stays "" when mediaUrl is null, so that case passes the 3003 check and is
        // reported later as 3002, after the service check.
        String metadata = "";
        Item item;

        if (mediaUrl == null) {
            WXCastLog.e(TAG, "currentMediaUrl == null");
        } else {
            res = new Res(new MimeType("*", "*"), 0L, mediaUrl.getUri());

            // The title comes from the MediaInfo found by media ID. When none is found, the title
            // is the empty string rather than null.
            MediaInfo mediaInfo = findMediaInfo(mediaUrl);
            String name = "";
            if (mediaInfo != null) {
                name = mediaInfo.getMediaName();
            } else {
                WXCastLog.e(TAG, "mediaInfo == null");
            }
            // Each item gets the media ID as its id, "0" as parentID and "unknow" as creator. PIC,
            // VIDEO and AUDIO build metadata, and any other type, including UNKNOWN, sets metadata
            // to null so the 3003 failure follows.
            switch (mediaUrl.getMediaType()) {
            case PIC:
                item = new ImageItem(mediaUrl.getMediaID(),
                        "0",
                        name,
                        "unknow",
                        res);
                metadata = buildDidlMetadata(item);
                break;
            case VIDEO:
                VideoItem videoItem = new VideoItem(mediaUrl.getMediaID(),
                        "0",
                        name,
                        "unknow",
                        res);
                // Only video items carry the decryption values that setDataSource rewrote into the
                // URL.
                videoItem.setDecryptIV(mediaUrl.getDecryptIV());
                videoItem.setDecryptKey(mediaUrl.getDecryptKey());
                item = videoItem;

                metadata = buildDidlMetadata(item);
                break;
            case AUDIO:
                item = new AudioItem(mediaUrl.getMediaID(),
                        "0",
                        name,
                        "unknow",
                        res);
                metadata = buildDidlMetadata(item);
                break;
            default:
                WXCastLog.e(TAG, "getMediaType == unknown");
                metadata = null;
                break;
            }
        }

        if (metadata == null) {
            callback.onFailure(null, 3003, "invalid media type");
            return;
        }

        final Service avtService = device.findService(avTransportType);

        if (avtService == null) {
            callback.onFailure(null, 3001, "avtService is null");
            return;
        }

        if (mediaUrl == null) {
            callback.onFailure(null, 3002, "url is null");
            return;
        }

        // The URI is sent both as the transport URI and inside the metadata's res element. This
        // success does not call onSuccess itself. The caller hears the outcome from the play()
        // started below, or from this failure mapping.
        ActionCallback actionCallback = new SetAVTransportURI(avtService, mediaUrl.getUri(), metadata) {

            @Override
            public void success(ActionInvocation invocation) {
                WXCastLog.i(TAG, "start success");
                super.success(invocation);
                // Setting a new URI stops the renderer, so the cached state is moved off playing
                // before play() goes through checkState(1) and Play is sent.
                currentState = 3;
                // play() runs on Cling's callback thread. It still goes through checkService, so
                // it can report 3105 or 3106 after the URI was already set.
                play(callback);

            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                currentState = 5;
                if (deviceInfo != null) {
                    deviceInfo.setState(5);
                }
                if (callback != null) {
                    if (operation != null) {
                        if (invocation != null) {
                            WXCastLog.e(TAG, "" + invocation.getFailure().getErrorCode());
                            switch (invocation.getFailure().getErrorCode()) {
                            case 401:
                                callback.onFailure(invocation, 3107, defaultMsg);
                                break;
                            case 402:
                                callback.onFailure(invocation, 3108, defaultMsg);
                                break;
                            case 501:
                                callback.onFailure(invocation, 3109, defaultMsg);
                                break;
                            default:
                                if (invocation.getFailure().getErrorCode() == ErrorCode.INVALID_ARGS.getCode()) {
                                    callback.onFailure(invocation, 3108, defaultMsg);
                                } else {
                                    callback.onFailure(invocation, 3103, defaultMsg);
                                }

                            }
                        } else {
                            callback.onFailure(invocation, 3103, defaultMsg);
                        }
                    } else {
                        callback.onFailure(invocation, 3102, defaultMsg);
                    }
                }
            }

        };
        executeAction(actionCallback, callback);
    }
}
