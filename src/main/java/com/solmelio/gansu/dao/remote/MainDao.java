/*
 * Wraps the app's main remote calls: version check, channel lists and details, app and site
 * configuration, splash ad, subscription, points queries, open-app reporting and file downloads.
 * Each method builds a new HttpRequest from a path or URL plus the config inherited from BaseDao,
 * so calls share no request state. Most calls map the reply straight into a response class, but
 * the version and splash calls fetch raw text and hand it to ResultParser. The channel list and
 * site calls switch between an API call and a static JSON GET. On the JSON route they mark success
 * by whether the returned id is non-empty.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.download.DownloadManager.DownloadTask.DownloadListener;
import com.solmelio.gansu.common.net.http.ApiConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.param.HttpMethod;
import com.solmelio.gansu.common.net.http.param.RequestParam;
import com.solmelio.gansu.common.util.Logger;
import com.solmelio.gansu.dao.manager.CacheManager;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;
import com.solmelio.gansu.dao.util.ResultParser;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao {

    public MainDao(Context mContext, ApiConfig config) {
        super(mContext, config);
    }

    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params) {
        // The whole URL comes from the params, so the empty string adds no path. The raw body is
        // parsed by ResultParser instead of being mapped to a class.
        return ResultParser.parseVersionUpdate(new HttpRequest(params.getJsonUrl(), config).requestRaw("", HttpMethod.GET));
    }

    public ChannelListResult getChannelList(ChannelListParams params) {
        // An empty JSON path selects the API route, which POSTs the param map. Otherwise the
        // static JSON at that path is fetched with GET and no parameters.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            return new HttpRequest("configapi/api/config/channel/getChannelList", config)
                    .request(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            ChannelListResult result = new HttpRequest(params.getJsonPath(), config)
                    .request(ChannelListResult.class, HttpMethod.GET, null);
            // Static JSON carries no success flag, so one is derived: a non-empty id means
            // success, and an empty or null id gives false.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    public AppConfigBean getAppConfig() {
        return new HttpRequest("configapi/api/config/appTpl/getClienttplData", config)
                .request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    public SplashADResult getSplashAd(RequestSplashADParam param) {
        // Follows the same raw-GET-then-parse route as checkVersionUpdate, with the URL taken from
        // the param.
        return ResultParser.parseSplashAd(new HttpRequest(param.getJsonUrl(), config).requestRaw("", HttpMethod.GET));
    }

    /**
     * fileUrl is the local target path and fullUrl the remote source. Returns true when the file
     * already exists or the download returns 0, and false on null input or any exception.
     */
    public boolean downloadFile(String fileUrl, String fullUrl, DownloadListener callback) {
        if(fileUrl == null || fullUrl == null) {
            return false;
        }
        try {
            File file = new File(fileUrl);

            // An existing file counts as already downloaded
            if(file.exists()) {
                // The callback is optional; when it is null, no progress is reported.
                if(callback != null) {
                    callback.onProgress(100L, 100L, true);
                }
                return true;
            }

            if(fullUrl.endsWith("/")) {
                fullUrl = fullUrl.substring(0, fullUrl.length() - 1);
            }

            HttpRequest request = new HttpRequest(fullUrl, config);
            // The target file and the listener are handed to download as request params rather
            // than as arguments.
            RequestParam fileParam = request.addParam("file", file);
            RequestParam callbackParam = request.addParam("callback", callback);
            return request.download("", HttpMethod.DOWNLOAD, fileParam, callbackParam) == 0;
        } catch (Exception e) {
            Logger.error("MainDao " + e.getMessage());
            return false;
        }
    }

    /**
     * Downloads each URL into fileDir under its last path segment and stops at the first failure.
     * The result is that of the last attempt, so true means every file was fetched or was already
     * present.
     */
    public boolean downloadFiles(String fileDir, List<String> urls, DownloadListener callback) {
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        boolean result = false;
        for (String url : urls) {
            String fileName = "/" + new File(url).getName();
            String filePath = fileDir + fileName;
            result = downloadFile(filePath, url, callback);
            if(!result) {
                break;
            }
        }
        return result;
    }

    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        return new HttpRequest("configapi/api/config/channel/getChannelById", config)
                .request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            ChannelListResult channelListResult = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config)
                    .request(ChannelListResult.class, HttpMethod.POST, params.getMap());
            // The API returns child channels under children. They are moved into list and children
            // is cleared, so the data sits in one field only.
            if (channelListResult.getChildren() != null) {
                channelListResult.setList(channelListResult.getChildren());
                channelListResult.setChildren(null);
            }
            return channelListResult;
        } else {
            ChannelListResult result = new HttpRequest(params.getJsonPath(), config)
                    .request(ChannelListResult.class, HttpMethod.GET, null);
            // Uses the same non-empty-id success rule as the JSON branch of getChannelList.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    public RequestSiteInfoResult getSiteInfo(boolean isJson) {
        if (isJson) {
            // The cache is cleared only on the JSON route, and before the fetch rather than after
            // it.
            CacheManager.clear();
            RequestSiteInfoResult requestSiteInfoResult = new HttpRequest("https://app.news.example/json/config/site.sitejson", config)
                    .request(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // Success is written directly to the field, using the same non-empty-id rule as the
            // channel JSON routes.
            requestSiteInfoResult._success = !TextUtils.isEmpty(requestSiteInfoResult.getId());
            return requestSiteInfoResult;
        } else {
            return new HttpRequest("configapi/api/config/site/getSiteInfo", config)
                    .request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    public CommonResponse subscribe(CommonParams params){
        return new HttpRequest("memberapi/api/member/subscribe",config)
                .request(CommonResponse.class,HttpMethod.POST,params.getMap());
    }

    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        return new HttpRequest("integralapi/api/integral/detail/list", config)
                .request(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        return new HttpRequest("integralapi/api/integral/user/query", config)
                .request(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        return new HttpRequest("integralapi/api/integral/rule/display", config)
                .request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    public CommonResponse reportOpenApp(OpenAppParams params) {
        // Unlike the points and subscribe calls, this one sends its map with GET.
        return new HttpRequest("operationapi/api/operation/statistics/openApp", config)
                .request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }

}
