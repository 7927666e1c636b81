package com.elraria.nmarket.pay.payexample;

/**
 * Empty holder class with no members of its own.
 */
public final class Manifest {
}
