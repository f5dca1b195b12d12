package com.gartario.yixi.model.entity.bus;

import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * RxBus消息传递容器
 */
@Data
public class RxBusMessage<T> {
    /**
     * Each constructor sets only the fields it takes; the rest stay null, so receivers should
     * check for null before using simpleSourceStr, source or sourceList.
     */
    private int rxBizCode;//消息类型
    private String simpleSourceStr;
    /**
     * Any payload type; only list payloads are bound to Parcelable (a Bundle or Intent can carry them).
     */
    private T source;
    private List<? extends Parcelable> sourceList;

    public RxBusMessage(int rxBizCode, String simpleSourceStr, T source, List<? extends Parcelable> sourceList) {
        this.rxBizCode = rxBizCode;
        this.simpleSourceStr = simpleSourceStr;
        this.source = source;
        this.sourceList = sourceList;
    }

    public RxBusMessage(int rxBizCode) {
        this.rxBizCode = rxBizCode;
    }

    public RxBusMessage(int rxBizCode, String simpleSourceStr) {
        this.rxBizCode = rxBizCode;
        this.simpleSourceStr = simpleSourceStr;
    }

    public RxBusMessage(int rxBizCode, T source) {
        this.rxBizCode = rxBizCode;
        this.source = source;
    }

    /**
     * The List overloads take a List of Parcelables and the single-object overloads take a T, so
     * the compiler can pick between them.
     */
    public RxBusMessage(int rxBizCode, List<? extends Parcelable> sourceList) {
        this.rxBizCode = rxBizCode;
        this.sourceList = sourceList;
    }

    public RxBusMessage(int rxBizCode, T source, List<? extends Parcelable> sourceList) {
        this.rxBizCode = rxBizCode;
        this.source = source;
        this.sourceList = sourceList;
    }

    public RxBusMessage(int rxBizCode, String simpleSourceStr, T source) {
        this.rxBizCode = rxBizCode;
        this.simpleSourceStr = simpleSourceStr;
        this.source = source;
    }

    public RxBusMessage(int rxBizCode, String simpleSourceStr, List<? extends Parcelable> sourceList) {
        this.rxBizCode = rxBizCode;
        this.simpleSourceStr = simpleSourceStr;
        this.sourceList = sourceList;
    }
}
