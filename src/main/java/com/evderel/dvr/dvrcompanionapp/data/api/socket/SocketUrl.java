/*
 * Retrofit builds this interface in SocketManager.init(). Through SocketManager's call adapter,
 * each method returns the decoded BaseData itself, throws ApiException for a non-2xx status and
 * throws UncheckedIOException when the exchange fails. Every path begins with a slash, so it
 * resolves from the host root whatever path the base URL has. The type argument of each return
 * type tells the converter what the reply's data holds, such as List<String> for pairWord.
 */
package com.evderel.dvr.dvrcompanionapp.data.api.socket;

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData;
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean;
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The dashcam's commands: each one a POST of a length-prefixed RequestBean to /dvr/cmd/<name>, answered
 * synchronously with a length-prefixed BaseData.
 */
public interface SocketUrl {
    /**
     * The first eleven commands share names and data types with the notifications SocketManager
     * decodes in NOTIFY_TYPES, so a reply and a pushed change arrive in the same form. A type
     * changed here is not changed there.
     */
    @POST("/dvr/cmd/adasInfo")
    BaseData<AdasInfo> adasInfo(@Body RequestBean bean);

    @POST("/dvr/cmd/eventInfo")
    BaseData<EventInfo> eventInfo(@Body RequestBean bean);

    @POST("/dvr/cmd/language")
    BaseData<String> language(@Body RequestBean bean);

    @POST("/dvr/cmd/recordingMute")
    BaseData<Integer> recordingMute(@Body RequestBean bean);

    @POST("/dvr/cmd/screenBrightness")
    BaseData<Integer> screenBrightness(@Body RequestBean bean);

    @POST("/dvr/cmd/screenTimeout")
    BaseData<Integer> screenTimeout(@Body RequestBean bean);

    @POST("/dvr/cmd/sysUnit")
    BaseData<Integer> sysUnit(@Body RequestBean bean);

    @POST("/dvr/cmd/sysVolume")
    BaseData<Integer> sysVolume(@Body RequestBean bean);

    @POST("/dvr/cmd/sysStoredInfo")
    BaseData<StoredInfo> sysStoredInfo(@Body RequestBean bean);

    @POST("/dvr/cmd/sysAbout")
    BaseData<SysAboutInfo> sysAbout(@Body RequestBean bean);

    @POST("/dvr/cmd/formatSDCard")
    BaseData<Integer> formatSDCard(@Body RequestBean bean);

    @POST("/dvr/cmd/checkResource")
    BaseData<Boolean> checkResource(@Body RequestBean bean);

    @POST("/dvr/cmd/deleteFiles")
    BaseData<Boolean> deleteFiles(@Body RequestBean bean);

    @POST("/dvr/cmd/getFileData")
    BaseData<List<IFileBean>> getFileData(@Body RequestBean bean);

    @POST("/dvr/cmd/operationFinish")
    BaseData<Boolean> operationFinish(@Body RequestBean bean);

    /**
     * The path keeps the capital S of ServerState, unlike the method name, and URL paths are
     * case-sensitive.
     */
    @POST("/dvr/cmd/ServerState")
    BaseData<Integer> serverState(@Body RequestBean bean);

    @POST("/dvr/cmd/pairWord")
    BaseData<List<String>> pairWord(@Body RequestBean bean);

    @POST("/dvr/cmd/pairImei")
    BaseData<String> pairImei(@Body RequestBean bean);

    @POST("/dvr/cmd/getImei")
    BaseData<String> getImei(@Body RequestBean bean);

    @POST("/dvr/cmd/deviceId")
    BaseData<String> deviceId(@Body RequestBean bean);
}
