/*
 * Mutable holder for one login session: token, app and group ids, two map keys, the default map,
 * language, time zone offset and user. equals and hashCode both cover all nine fields with
 * null-safe checks, so equal objects always share a hash. Because every field has a setter,
 * changing one after the object is stored in a hash-based collection changes its hash, and lookups
 * will no longer find it.
 */
package elevator.lyl.com.elevator.comm;

public class SessionState {

    private String token;
    private String appId;
    private String baiduKey;
    private String defaultMap;
    private String googleKey;
    private String groupId;
    private String languageId;
    /**
     * Boxed Long, so null can mean the offset is unset.
     */
    private Long timeZoneOffsetMillis;
    private UserInfo user;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // SessionState.
        if (o == null || getClass() != o.getClass()) return false;

        SessionState that = (SessionState) o;

        // Each field counts as equal when both are null or equals holds; one null and one not
        // makes them unequal.
        if (appId != null ? !appId.equals(that.appId) : that.appId != null) return false;
        if (baiduKey != null ? !baiduKey.equals(that.baiduKey) : that.baiduKey != null) return false;
        if (defaultMap != null ? !defaultMap.equals(that.defaultMap) : that.defaultMap != null) return false;
        if (googleKey != null ? !googleKey.equals(that.googleKey) : that.googleKey != null) return false;
        if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null) return false;
        if (languageId != null ? !languageId.equals(that.languageId) : that.languageId != null) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        // Boxed Longs are compared with equals, since == would compare references and fail for
        // identical values outside the small-value cache.
        if (timeZoneOffsetMillis != null ? !timeZoneOffsetMillis.equals(that.timeZoneOffsetMillis) : that.timeZoneOffsetMillis != null)
            return false;
        // The result depends on UserInfo's own equals.
        return user != null ? user.equals(that.user) : that.user == null;
    }

    @Override
    public int hashCode() {
        // Hash starts from appId, and each later field folds in as 31 * result + its hash, with
        // null adding 0; for example, if only appId is set with hash 5, the result is 5 × 31^8.
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (baiduKey != null ? baiduKey.hashCode() : 0);
        result = 31 * result + (defaultMap != null ? defaultMap.hashCode() : 0);
        result = 31 * result + (googleKey != null ? googleKey.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (languageId != null ? languageId.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (timeZoneOffsetMillis != null ? timeZoneOffsetMillis.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBaiduKey() {
        return baiduKey;
    }

    public void setBaiduKey(String baiduKey) {
        this.baiduKey = baiduKey;
    }

    public String getDefaultMap() {
        return defaultMap;
    }

    public void setDefaultMap(String defaultMap) {
        this.defaultMap = defaultMap;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public void setGoogleKey(String googleKey) {
        this.googleKey = googleKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Long getTimeZoneOffsetMillis() {
        return timeZoneOffsetMillis;
    }

    public void setTimeZoneOffsetMillis(Long timeZoneOffsetMillis) {
        this.timeZoneOffsetMillis = timeZoneOffsetMillis;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
