/*
 * Lazily creates one shared Shejimoshi using double-checked locking; volatile lets other threads
 * see the instance only once it is fully built.
 */
package com.calrevo.gdgps.utils;

//这是单例设计模式
public class Shejimoshi {
    private static volatile Shejimoshi Instance =null;

    public static Shejimoshi getInstance() {

        if(Instance==null){//实例化后再次进入都不需要同步，减轻了性能开销。
            synchronized (Shejimoshi.class) {
                if(Instance==null){
                    Instance = new Shejimoshi();
                }

            }
        }
        return Instance;
    }

}
