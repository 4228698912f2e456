/*
 * Calls the government message-board service: uploading an image, reading detail, domains,
 * leaders, statistics, departments, types, lists and search results, and adding, editing or
 * deleting an entry. Every method builds a fresh HttpRequest on an absolute URL with the config
 * inherited from BaseDao and maps the reply to a response class. As a result, calls share no state
 * and can run in any order. Parameters come from each params object's map, and GET or POST is
 * fixed per endpoint. Only the upload uses POSTFILE, passing the file as an extra request param.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.http.ApiConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.param.HttpMethod;
import com.solmelio.gansu.common.net.http.param.RequestParam;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * 功能描述：陕西政务
 */

public class SxPoliticsDao extends BaseDao {


    public SxPoliticsDao(Context mContext, ApiConfig config) {
        super(mContext, config);
    }

    /**
     * The image travels as a separate file param next to the form map. It is sent with POSTFILE
     * through requestWithParams instead of request.
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/app/image/upload", config);
        RequestParam file = request.addParam("file", params.getFile());
        return request.requestWithParams(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), file);
    }

    /**
     * Detail is read with GET, and deleteBoard takes the same GovDetailParams type.
     */
    public GovDetailResponse getGovDetail(GovDetailParams params) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradContent", config);
        return request.request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Among the CommonParams reads, only the domain lookup uses POST; leaders, statistics,
     * departments and types use GET.
     */
    public BoardDomainResponse getBoardDomain(CommonParams commonParam) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradDomain", config);
        return request.request(BoardDomainResponse.class, HttpMethod.POST, commonParam.getMap());
    }

    public BoradLeaderResponse getBoardLeaders(CommonParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradLeaderList", config);
        return request.request(BoradLeaderResponse.class, HttpMethod.GET, param.getMap());

    }
    public BoradStatisticsResponse getBoardStatistics(CommonParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/appMessageBoradStatistics", config);
        return request.request(BoradStatisticsResponse.class, HttpMethod.GET, param.getMap());
    }
    public BoradDeptResponse getBoardDepts(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradDeptList", config);
        return request.request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());

    }
    public BoardTypeResponse getBoardTypes(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoardType", config);
        return request.request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * editBoard and addBoard take the same BoradEditParams and differ only in endpoint; both use
     * POST.
     */
    public CommonResponse editBoard(BoradEditParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/editAppMessageBorad", config);
        return request.request(CommonResponse.class, HttpMethod.POST, param.getMap());
    }


    /**
     * Listing uses GET, while searchBoard POSTs its params.
     */
    public BoradListResponse getBoardList(BoradListParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradList", config);
        return request.request(BoradListResponse.class, HttpMethod.GET, param.getMap());

    }

    public BoradSerchResponse searchBoard(BoradSerchParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/getAppMessageBoradSearchList", config);
        return request.request(BoradSerchResponse.class, HttpMethod.POST, param.getMap());
    }

    public CommonResponse addBoard(BoradEditParams param) {
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/addAppMessageBorad", config);
        return request.request(CommonResponse.class, HttpMethod.POST, param.getMap());
    }
    public CommonResponse deleteBoard(GovDetailParams param) {
        // The id is the last segment of the path, so id "12" gives "…/deleteAppMessageBorad/12".
        // The parameter map is sent as well.
        HttpRequest request = new HttpRequest("https://app.news.example/govapi/api/deleteAppMessageBorad/" + param.getId(), config);
        return request.request(CommonResponse.class, HttpMethod.POST, param.getMap());
    }
}
