package com.elraria.nmarket.pay.nduoasecservice;

/**
 * Declares no members and holds no state of its own.
 */
public final class Manifest {
}
