package api;

/** Address of the favourite places of a user. */
public class ApiUrls {
    public static String getBaseUrl() {
        return "https://api.weatherapp.example/v1/favorite_place";
    }
}
