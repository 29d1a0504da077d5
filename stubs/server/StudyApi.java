// Stand-in back end, the level test, invitations and study reminders: the handlers of these calls, registered with Api.
package server;

class StudyApi {

    private final Api api;

    StudyApi(Api api) {
        this.api = api;
    }
}
