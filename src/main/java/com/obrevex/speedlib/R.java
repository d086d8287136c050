package com.obrevex.speedlib;

public final class R {

}
