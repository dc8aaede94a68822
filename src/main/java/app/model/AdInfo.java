package app.model;

/** An in-house ad: the same fields as CityInfo (see the callers for what each holds). */
public class AdInfo extends CityInfo {
}
