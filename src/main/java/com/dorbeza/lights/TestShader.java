package com.dorbeza.lights;

/**
 * The type of LibGdxApp's unused shader field. Nothing draws with it.
 */
public class TestShader {
}
