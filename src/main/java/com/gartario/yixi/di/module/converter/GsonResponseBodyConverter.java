package com.gartario.yixi.di.module.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.gartario.yixi.model.api.ApiException;
import com.gartario.yixi.model.entity.base.Rep;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Parses the body twice: first as the Rep envelope to check error_code, then as the requested type
 * when data is present.
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.type = type;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        //取出返回的JSON结果
        String response = value.string();
        //首先用最外层格式Rep解析
        Rep rep = gson.fromJson(response, Rep.class);
        //判断Code是否为0，如果不为0分两种
        if (rep.getError_code().intValue() != 0) {
            //1.处理返回错误的Response
            throw new ApiException(rep.getError_msg(), rep.getError_code().intValue());
        }
        // The finally closes the body on the success paths only; the ApiException above is thrown
        // before this try.
        try {
            if(rep.getData()==null){
                // A null data field is replaced with an empty object only where Rep<Object> is
                // requested, so those callers still see success; any other type is parsed as
                // requested and keeps null data.
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Rep.class
                        && ((ParameterizedType) type).getActualTypeArguments()[0] == Object.class) {
                    rep.setData(new Object());
                    return (T)rep;
                }
                return gson.fromJson(response, type);
            }else{
                //2.其余情况按目标类型正常解析
                return gson.fromJson(response, type);
            }
        } finally {
            value.close();
        }
    }
}
