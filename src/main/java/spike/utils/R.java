package spike.utils;

final public class R {

    private R() {}
}
