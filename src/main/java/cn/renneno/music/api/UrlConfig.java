package cn.renneno.music.api;

/**
 * Static facade over Api.Endpoints; each call reads the value again, nothing is cached here.
 */
public final class UrlConfig {

    public static String getBaseUrl() {
        return Api.Endpoints.getMainPageUrl();
    }

    public static String getPathUrl(int courseId) {
        return Api.Endpoints.getKnowledgeUrl(courseId);
    }

    public static String getImageUrl() {
        return Api.Endpoints.getProtocolUrl();
    }

    public static String getH5BaseUrl() {
        return Api.Endpoints.getPrivacyUrl();
    }
}
