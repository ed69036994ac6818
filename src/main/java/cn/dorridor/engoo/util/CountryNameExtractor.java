/*
 * Maps a Country to its nameCn field, which is the text FilterRequests joins into the countries
 * event attribute.
 */
package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.Country;

import rx.functions.Func1;

final class CountryNameExtractor implements Func1 {

    private static final Func1 instance = new CountryNameExtractor();

    public static Func1 getInstance() {
        return instance;
    }

    private CountryNameExtractor() {
    }

    @Override
    public Object call(Object o) {
        return ((Country) o).nameCn;
    }
}
