// Stand-in for jzxiang pickerview's picker type: which fields the picker shows (ALL = year to minute).
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
