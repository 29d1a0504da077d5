// Stand-in back end, the exercise hub: drills, check-in courses and activities, the check-in plan: the handlers of these calls, registered with Api.
package server;

class ExerciseApi {

    private final Api api;

    ExerciseApi(Api api) {
        this.api = api;
    }
}
