package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

/**
 * An Instagram user; pk is the user id that full_detail_info takes.
 */
public class UserModel {
    private String pk;
    private String full_name;
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
