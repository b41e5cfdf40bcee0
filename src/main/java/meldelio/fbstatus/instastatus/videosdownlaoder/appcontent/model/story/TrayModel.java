/*
 * One entry of the stories tray, holding only its user.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

public class TrayModel {
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
